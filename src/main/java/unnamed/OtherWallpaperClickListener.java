/*
 * Builds an ACTION_VIEW intent from the row's tag and starts it from the stored activity, letting
 * the system pick the app that opens the address.
 */
package unnamed;

import alpha.aquarium.free.livewallpaper.OtherLiveWallpapersPreference;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the clicked row's market address, kept in the row's tag.
 */
public class OtherWallpaperClickListener implements View.OnClickListener {

	final OtherLiveWallpapersPreference preference;
	final Activity activity;

	public OtherWallpaperClickListener(OtherLiveWallpapersPreference preference, Activity activity) {
		this.preference = preference;
		this.activity = activity;
	}

	@Override
	public void onClick(View row) {
		// The tag must be a String, or the cast throws ClassCastException.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) row.getTag())));
	}
}
