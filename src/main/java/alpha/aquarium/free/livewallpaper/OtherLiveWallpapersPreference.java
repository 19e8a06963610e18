/*
 * Turns each child of the inflated settings row into a clickable entry. Analytics are first
 * initialized with Wallpaper.analyticsKey. Every child row then gets its own
 * OtherWallpaperClickListener holding this preference and the hosting Activity.
 */
package alpha.aquarium.free.livewallpaper;

import android.app.Activity;
import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import unnamed.FlurryAgent;
import unnamed.OtherWallpaperClickListener;

public class OtherLiveWallpapersPreference extends Preference {

	public OtherLiveWallpapersPreference(Context context) {
		super(context);
	}

	public OtherLiveWallpapersPreference(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public OtherLiveWallpapersPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected View onCreateView(ViewGroup parent) {
		Activity parentActivity = ((Activity) getContext());
		// This runs on every view creation, so the init call repeats whenever the row is rebuilt.
		FlurryAgent.init(parentActivity, Wallpaper.analyticsKey);
		LinearLayout preferenceLayout = (LinearLayout) super.onCreateView(parent);
		// Unlike the fish rows, every child is treated as a row here, and none is skipped.
		for (int i = 0; i < preferenceLayout.getChildCount(); i++) {
			LinearLayout listItemLayout = (LinearLayout) preferenceLayout.getChildAt(i);
			listItemLayout.setOnClickListener(new OtherWallpaperClickListener(this, parentActivity));
		}
		return preferenceLayout;
	}
}
