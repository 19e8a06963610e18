// Stand-in for the Flurry analytics agent: nothing leaves the device. It runs the start tasks on
// the main thread, keeps session counts locally and logs them.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class FlurryAgent {

	static FlurryAgent instance = new FlurryAgent();
	static long delay = 10000;
	static boolean autoReport = true;

	final Handler handler = new Handler(Looper.getMainLooper());
	final Reporter reporter = new Reporter();
	boolean initialized;
	int sessions;
	int updates;
	boolean sessionOpen;
	Throwable lastException;

	/**
	 * The key is ignored in this stub, unlike Flurry, which uses it to identify the app to its
	 * service.
	 */
	public static void init(Context context, String key) {
		instance.handler.post(new DeferredStartTask(instance, context, false));
	}

	void initialize(Context context) {
		initialized = true;
		Thread.setDefaultUncaughtExceptionHandler(new CrashReporter());
	}

	void startSession(Context context, boolean deferred) {
		handler.post(new DelayedStartTask(this, deferred, context));
	}

	void setup() {
		if (!sessionOpen) {
			sessionOpen = true;
			sessions++;
		}
	}

	void update() {
		updates++;
	}

	static void endSession(FlurryAgent agent, Context context) {
		agent.sessionOpen = false;
	}

	void recordException(Throwable throwable) {
		lastException = throwable;
	}

	final class Reporter {
		void report() {
			android.util.Log.i("FlurryAgent", "sessions " + sessions + ", updates " + updates);
		}
	}
}
