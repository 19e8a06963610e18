// Stand-in for the ad network's full-screen ad activity: a plain Activity that AdWebView can finish.
package com.google.ads;

import android.app.Activity;

/**
 * Empty body: unlike the SDK's AdActivity, it shows no ad.
 */
public class AdActivity extends Activity {
}
