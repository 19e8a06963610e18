/*
 * Adds a banner ad to a settings row. The row's standard view is inflated, and an AdView is built
 * against the hosting Activity. The AdView is appended to that row and then asked to load an ad.
 */
package alpha.aquarium.free.livewallpaper;

import android.app.Activity;
import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import unnamed.AdRequestOptions;
import unnamed.AdConfig;

public class AdPreference extends Preference {

	public AdPreference(Context context) {
		super(context);
	}

	public AdPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AdPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected View onCreateView(ViewGroup parent) {
		View view = super.onCreateView(parent);
		// getContext() must be an Activity, or this cast throws ClassCastException.
		Activity context = (Activity) getContext();
		AdView adView = new AdView(context, AdConfig.STANDARD, "YOUR_AD_PUBLISHER_ID");
		((LinearLayout) view).addView(adView);
		adView.loadAd(new AdRequestOptions());
		
		return view;
	}

}
