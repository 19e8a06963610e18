/*
 * Handles changes to the scenery list preference of the settings activity. In the free version
 * without fullscreen enabled, it resets the list to its first entry and rejects the change.
 * Otherwise it shows the chosen entry as the summary, disables the light preference for entries at
 * index 5 and 6, enables it for all others, and accepts the change.
 */
package unnamed;

import alpha.aquarium.free.livewallpaper.SettingsActivity;
import alpha.aquarium.free.livewallpaper.Wallpaper;

import android.preference.Preference;

public class SettingsChangeListener implements Preference.OnPreferenceChangeListener {
	final SettingsActivity activity;
	
	public SettingsChangeListener(SettingsActivity a){
		activity = a;
	}
	
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		boolean accepted = false;
		if(Wallpaper.isFreeVersion() && !Wallpaper.isFullscreenEnabled()){
			SettingsActivity.sceneryPreference.setValueIndex(0);
			SettingsActivity.sceneryPreference.setSummary(SettingsActivity.sceneryPreference.getEntries()[0]);
		} else{
			String value = newValue.toString();
			int valueIndex = SettingsActivity.sceneryPreference.findIndexOfValue(value);
			SettingsActivity.sceneryPreference.setSummary(SettingsActivity.sceneryPreference.getEntries()[valueIndex]);
			switch(valueIndex){
			case 5:
				SettingsActivity.lightPreference.setEnabled(false);
				break;
			case 6:
				SettingsActivity.lightPreference.setEnabled(false);
				break;
			default:
				SettingsActivity.lightPreference.setEnabled(true);
			}
			accepted = true;
		}
		return accepted;
	}
}
