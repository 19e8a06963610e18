/*
 * Robolectric tests that drive the crash reporter, market launcher, ad web view and ad batch
 * directly. Each test checks the side effects on Android shadows or on the recording fields of
 * FlurryAgent, AdSlotController and EventTracker.
 */
package unnamed;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AndroidPartsTest {

    @Test
    public void crashReporterRecordsTheThrowableAndHandsItOnEvenWhenRecordingFails() {
        List<Throwable> handed = new ArrayList<Throwable>();
        // The test relies on the reporter taking the default handler when it is constructed. A
        // recording handler is installed only around the constructor and the earlier one is
        // restored, so later tests keep it.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handed.add(throwable));
        CrashReporter reporter = new CrashReporter();
        Thread.setDefaultUncaughtExceptionHandler(before);
        RuntimeException crash = new RuntimeException("crash");
        FlurryAgent analytics = new FlurryAgent();
        // The reporter records into whatever FlurryAgent.instance holds at crash time, so swapping
        // this static decides where the throwable lands.
        FlurryAgent.instance = analytics;
        reporter.uncaughtException(Thread.currentThread(), crash);
        assertSame(crash, analytics.lastException);

        // With no analytics instance, recording is skipped but the crash is still handed on, so
        // the handler sees the same throwable twice in all.
        FlurryAgent.instance = null;
        reporter.uncaughtException(Thread.currentThread(), crash);
        FlurryAgent.instance = analytics;
        assertEquals(List.of(crash, crash), handed);
    }

    @Test
    public void marketLauncherOpensTheUrlAndRecordsEvent8OrReportsTheFailure() {
        Application app = RuntimeEnvironment.getApplication();
        AdSlotController controller = new AdSlotController();
        EventTracker tracker = new EventTracker();
        // A valid market address starts an ACTION_VIEW activity carrying that address and records
        // one event of kind 8.
        new MarketLauncher(new MarketRequest(controller, app, "app", tracker), "market://details?id=app").run();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=app", opened.getDataString());
        assertEquals(8, tracker.events.get(0).kind);

        // A null address starts nothing and reports the failure with the app name through the
        // controller. The event count stays at 1.
        new MarketLauncher(new MarketRequest(controller, app, "app", tracker), null).run();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(List.of("Unable to launch in app market: app"), controller.failures);
        assertEquals(1, tracker.events.size());
    }

    @Test
    public void adWebViewHidesItselfWhenTheAdDoesNotFit() {
        AdWebView fits = new AdWebView(RuntimeEnvironment.getApplication(), AdConfig.STANDARD);
        // At an exact 480 px the standard ad fits and the view stays visible at full width. At 300
        // px it goes GONE and measures zero width.
        fits.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        assertEquals(View.VISIBLE, fits.getVisibility());
        assertEquals(480, fits.getMeasuredWidth());

        AdWebView tooSmall = new AdWebView(RuntimeEnvironment.getApplication(), AdConfig.STANDARD);
        tooSmall.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        assertEquals(View.GONE, tooSmall.getVisibility());
        assertEquals(0, tooSmall.getMeasuredWidth());
    }

    @Test
    public void actionBatchShowsTheFallbackTextOnceWhenNoAdIsReceived() {
        AdContainer container = new AdContainer(RuntimeEnvironment.getApplication(), new AdSlotController(), "unit", 0);
        ActionBatch batch = new ActionBatch(Arrays.asList(container));
        // Running the batch twice still leaves a single fallback TextView, so the fallback is
        // added once per container.
        batch.run();
        batch.run();
        assertEquals(1, container.getChildCount());
        assertEquals(AdSlotController.fallbackText, ((TextView) container.getChildAt(0)).getText().toString());
    }
}
