/*
 * Shows the wallpaper settings screen against the shared preferences file named by
 * Wallpaper.preferencesName. In the free build the free settings XML is loaded. While fullscreen
 * is off, scenery is pinned to its first entry and light, bubbles and vibrate are disabled. The
 * four looked-up preferences are stored statically, and the scenery listener is fired once with
 * the current value and then attached. The activity listens for preference changes until
 * onDestroy.
 */
package alpha.aquarium.free.livewallpaper;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import unnamed.SettingsChangeListener;

public class SettingsActivity extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	public static ListPreference sceneryPreference;
	public static CheckBoxPreference lightPreference, bubblesPreference,
			vibratePreference;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before addPreferencesFromResource, so the loaded preferences read and
		// write this file rather than the default one.
		getPreferenceManager().setSharedPreferencesName(
				Wallpaper.preferencesName);
		if (Wallpaper.isFreeVersion()) {
			addPreferencesFromResource(R.xml.wallpaper_settings_f);

			sceneryPreference = (ListPreference) findPreference("list_scenery");
			lightPreference = (CheckBoxPreference) findPreference("checkbox_light");
			bubblesPreference = (CheckBoxPreference) findPreference("checkbox_bubbles");
			vibratePreference = (CheckBoxPreference) findPreference("checkbox_vibrate_on_touch_fish");

			if (Wallpaper.isFullscreenEnabled()) {
				lightPreference.setEnabled(true);
				bubblesPreference.setEnabled(true);
				vibratePreference.setEnabled(true);
			} else {
				// The summary is set to the same first entry, so the label matches the forced
				// value.
				sceneryPreference.setValueIndex(0);
				sceneryPreference.setSummary(sceneryPreference
						.getEntries()[0]);

				lightPreference.setEnabled(false);
				bubblesPreference.setEnabled(false);
				vibratePreference.setEnabled(false);
			}
		} else {
			addPreferencesFromResource(R.xml.wallpaper_settings);

			sceneryPreference = (ListPreference) findPreference("list_scenery");
			lightPreference = (CheckBoxPreference) findPreference("checkbox_light");
			bubblesPreference = (CheckBoxPreference) findPreference("checkbox_bubbles");
			vibratePreference = (CheckBoxPreference) findPreference("checkbox_vibrate_on_touch_fish");
		}

		Preference.OnPreferenceChangeListener settingsListener = new SettingsChangeListener(
				this);
		// Calling the listener directly applies the stored scenery value once before any user
		// change, as if it had just been picked.
		settingsListener.onPreferenceChange(sceneryPreference, sceneryPreference.getValue());
		sceneryPreference.setOnPreferenceChangeListener(settingsListener);

		getPreferenceManager().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onDestroy() {
		getPreferenceManager().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
	}
}
