/*
 * Builds the fish-count settings row by binding each inflated child row to one FishSpec from
 * Wallpaper.fishTypes. Each row shows the fish's image, its current count and a SeekBar whose
 * listener receives this preference. Row i maps to fish i, so the layout must have no more fish
 * rows than there are fish types. The SharedPreferences opened here and the fish list are kept in
 * static fields, so other classes can read them once the view exists.
 */
package alpha.aquarium.free.livewallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.FishSpec;
import unnamed.FishSeekListener;

public class FishesPreference extends Preference {

	public static ArrayList<FishSpec> fishes;
	private static SharedPreferences preferences;

	public static SharedPreferences getPreferences() {
		return preferences;
	}

	public FishesPreference(Context context) {
		super(context);
	}

	public FishesPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FishesPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected View onCreateView(ViewGroup parent) {
		preferences = ((Activity) getContext())
				.getSharedPreferences(
						Wallpaper.preferencesName, Context.MODE_PRIVATE);
		fishes = Wallpaper.fishTypes;

		LinearLayout preferenceLayout = (LinearLayout) super
				.onCreateView(parent);
		// the last child is not a fish row
		for (int i = 0; i < preferenceLayout.getChildCount() - 1; i++) {
			LinearLayout listItemLayout = (LinearLayout) preferenceLayout
					.getChildAt(i);
			// The row carries its FishSpec as a tag, and the SeekBar below carries the count
			// TextView, so both can be reached from the views alone.
			listItemLayout.setTag(fishes.get(i));

			ImageView fishPreviewImageView = (ImageView) listItemLayout
					.getChildAt(0);
			fishPreviewImageView.setImageResource(fishes.get(i).imageResId);

			TextView fishCountTextView = (TextView) listItemLayout
					.getChildAt(2);
			fishCountTextView.setText(String
					.valueOf(fishes.get(i).count));

			SeekBar fishCountSeekBar = (SeekBar) listItemLayout.getChildAt(1);
			// Max is set before progress because a SeekBar clamps progress to its max. The
			// listener is attached last, so the initial setProgress does not reach it.
			fishCountSeekBar.setMax(fishes.get(i).maxProgress);
			fishCountSeekBar.setTag(fishCountTextView);
			fishCountSeekBar.setProgress(fishes.get(i).count);
			fishCountSeekBar.setOnSeekBarChangeListener(new FishSeekListener(this));
		}

		return preferenceLayout;
	}
}
