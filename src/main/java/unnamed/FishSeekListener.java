/*
 * Each progress change, whether from the user or from code, updates the label view kept in the
 * seek bar's tag. It also commits the new count under the key of the FishSpec tagged on the bar's
 * parent row.
 */
package unnamed;

import alpha.aquarium.free.livewallpaper.FishesPreference;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Shows a fish row's new count and stores it under the row's key; the engine, listening to those
 * preferences, then adds or removes fish.
 */
public class FishSeekListener implements SeekBar.OnSeekBarChangeListener {

	final FishesPreference preference;

	public FishSeekListener(FishesPreference preference) {
		this.preference = preference;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		((TextView) seekBar.getTag()).setText(String.valueOf(progress));
		FishSpec fish = (FishSpec) ((View) seekBar.getParent()).getTag();
		// commit writes synchronously on every step of a drag, since the tracking callbacks do
		// nothing.
		FishesPreference.getPreferences().edit().putInt(fish.key, progress).commit();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
