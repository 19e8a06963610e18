// Stand-in for the ad network's banner view: no ad service is reached. It shows a plain
// placeholder banner of the requested size through the project's own AdWebView.
package com.google.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import unnamed.AdConfig;
import unnamed.AdRequestOptions;
import unnamed.AdWebView;

public class AdView extends FrameLayout {

	private final AdConfig size;

	/**
	 * publisherId is ignored in this stub, unlike the SDK's AdView, which uses it to request ads.
	 */
	public AdView(Activity activity, AdConfig size, String publisherId) {
		super(activity);
		this.size = size;
	}

	/**
	 * Takes an ad request: the banner is a local placeholder page, nothing is fetched.
	 */
	public void loadAd(AdRequestOptions request) {
		AdWebView banner = new AdWebView(getContext(), size);
		banner.loadData("<html><body style=\"margin:0;background:#FFD54F;color:#212121\">Ad</body></html>",
				"text/html", "utf-8");
		float density = getResources().getDisplayMetrics().density;
		addView(banner, new LayoutParams((int) (size.getWidth() * density), (int) (size.getHeight() * density)));
	}
}
