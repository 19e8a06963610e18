/*
 * Robolectric tests of the settings screen against a running scene. Each test starts the wallpaper
 * through Scene, builds SettingsActivity and finds a preference's row through the list adapter. It
 * acts on that row as a user would, then checks the stored preferences, the static preference
 * fields on SettingsActivity and the live Wallpaper scene.
 */
package unnamed;

import alpha.aquarium.free.livewallpaper.SettingsActivity;
import alpha.aquarium.free.livewallpaper.Wallpaper;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /** Opens the settings as the picker does, once the wallpaper's engine runs. */
    private static SettingsActivity open() throws Exception {
        // The engine has to run first so that Wallpaper's preferences are set when the activity
        // reads them; without it, fullscreen reads as off.
        Scene.start();
        return Robolectric.buildActivity(SettingsActivity.class).setup().visible().get();
    }

    /** The view the preference list shows for the preference under the key. */
    private static View row(SettingsActivity activity, String key) {
        ListView list = activity.getListView();
        ListAdapter adapter = list.getAdapter();
        // Rows are matched by identity with findPreference, so the row found is for the same
        // Preference object the screen holds.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == activity.findPreference(key)) {
                // A fresh view is built for that position rather than finding one already
                // attached.
                return adapter.getView(i, null, list);
            }
        }
        // The test fails, naming the key, when no row holds that preference.
        throw new AssertionError(key);
    }

    /** Picks a scenery entry in the list preference's dialog, as a user does, and closes it. */
    private static void choose(SettingsActivity activity, int entry) {
        // Clicking the scenery row opens the list preference's dialog, which is then fetched as
        // the latest dialog shown.
        activity.getListView().performItemClick(row(activity, "list_scenery"), 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The entry index is passed as both position and id. Idling the main looper afterwards
        // lets the change listener and summary update run.
        dialog.getListView().performItemClick(null, entry, entry);
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void choosingSceneryStoresItShowsItAndDisablesLightForEntries5And6() throws Exception {
        SettingsActivity activity = open();
        assertEquals("Coral reef", SettingsActivity.sceneryPreference.getSummary());
        // Entry 5 stores bg7, shown as Deep sea, which disables the light preference and removes
        // the light sprite from the scene.
        choose(activity, 5);

        SharedPreferences settings = Wallpaper.getPreferences();
        assertEquals("bg7", settings.getString("list_scenery", null));
        assertEquals("Deep sea", SettingsActivity.sceneryPreference.getSummary());
        assertFalse(SettingsActivity.lightPreference.isEnabled());
        assertFalse(Wallpaper.sprites.contains(Wallpaper.light));

        // Entry 2 stores bg4 and enables the light preference again.
        choose(activity, 2);
        assertEquals("bg4", settings.getString("list_scenery", null));
        assertTrue(SettingsActivity.lightPreference.isEnabled());
    }

    @Test
    public void withoutFullscreenSceneryIsForcedToFirstEntryAndExtrasDisabled() throws Exception {
        // The scenery is stored through the service's preferences before any engine exists.
        Scene.service().edit().putString("list_scenery", "bg5").commit();
        // no engine has set the preferences: fullscreen falls back to its default, off
        Wallpaper.setPreferences(null);
        Robolectric.buildActivity(SettingsActivity.class).setup().visible();

        // With fullscreen off, the stored bg5 is replaced by the first entry, bg2.
        assertEquals("bg2", SettingsActivity.sceneryPreference.getValue());
        assertEquals("Coral reef", SettingsActivity.sceneryPreference.getSummary());
        assertFalse(SettingsActivity.lightPreference.isEnabled());
        assertFalse(SettingsActivity.bubblesPreference.isEnabled());
        assertFalse(SettingsActivity.vibratePreference.isEnabled());
        // The scenery change listener refuses any other value while fullscreen is off, so the
        // value stays bg2.
        assertFalse(SettingsActivity.sceneryPreference.getOnPreferenceChangeListener()
                .onPreferenceChange(SettingsActivity.sceneryPreference, "bg6"));
        assertEquals("bg2", SettingsActivity.sceneryPreference.getValue());
    }

    @Test
    public void fishRowsShowEachTypeAndASeekBarStoresTheCountTheEngineApplies() throws Exception {
        SettingsActivity activity = open();
        LinearLayout rows = (LinearLayout) row(activity, "fishes");
        // Each of the first five rows carries its fish type as tag, an icon, a seek bar with a
        // maximum of 6 and a count label that starts at 3.
        for (int i = 0; i < 5; i++) {
            LinearLayout fishRow = (LinearLayout) rows.getChildAt(i);
            assertSame(Wallpaper.fishTypes.get(i), fishRow.getTag());
            assertNotNull(((android.widget.ImageView) fishRow.getChildAt(0)).getDrawable());
            assertEquals(6, ((SeekBar) fishRow.getChildAt(1)).getMax());
            assertEquals("3", ((TextView) fishRow.getChildAt(2)).getText().toString());
        }
        // Row 3 is the goldfish, whose count is stored under fish4, so keys count from 1.
        LinearLayout goldfishRow = (LinearLayout) rows.getChildAt(3);
        ((SeekBar) goldfishRow.getChildAt(1)).setProgress(5);

        // Moving the bar updates the label, stores the count and makes the running engine add fish
        // to match, all without idling the looper.
        assertEquals("5", ((TextView) goldfishRow.getChildAt(2)).getText().toString());
        assertEquals(5, Wallpaper.getPreferences().getInt("fish4", 0));
        assertEquals(5, Scene.count(Goldfish.class));
    }

    @Test
    public void otherWallpapersStartAnalyticsAndOpenTheClickedRowsMarketAddress() throws Exception {
        // A fresh analytics instance is installed before the screen opens, so its recorded state
        // belongs to this test.
        FlurryAgent.instance = new FlurryAgent();
        SettingsActivity activity = open();
        LinearLayout rows = (LinearLayout) row(activity, "other_live_wallpapers");
        // Idling runs the posted analytics start, which initialises the agent, installs a
        // CrashReporter as the default handler and opens a session.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FlurryAgent.instance.initialized);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReporter);
        assertTrue(FlurryAgent.instance.sessionOpen);
        // After FlurryAgent.delay ms of looper time the session is closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FlurryAgent.delay));
        assertFalse(FlurryAgent.instance.sessionOpen);

        // Each row's tag holds its market address, and a click opens that address as an
        // ACTION_VIEW intent.
        View second = rows.getChildAt(1);
        second.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(second.getTag(), opened.getDataString());
    }

    @Test
    public void adPreferenceAppendsABannerOfTheStandardSize() throws Exception {
        SettingsActivity activity = open();
        LinearLayout layout = (LinearLayout) row(activity, "ad");
        // The AdView is the layout's last child, and the banner is the AdView's first child.
        AdView ad = (AdView) layout.getChildAt(layout.getChildCount() - 1);
        View banner = ad.getChildAt(0);
        assertTrue(banner instanceof AdWebView);
        float density = activity.getResources().getDisplayMetrics().density;
        // The banner is the standard ad size in dp times the screen density, truncated to int
        // pixels.
        assertEquals((int) (AdConfig.STANDARD.getWidth() * density), banner.getLayoutParams().width);
        assertEquals((int) (AdConfig.STANDARD.getHeight() * density), banner.getLayoutParams().height);
    }
}
