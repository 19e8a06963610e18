// Stand-in for the analytics service: nothing leaves the device. It runs the first commit's start
// tasks on the main thread, keeps session counts locally and logs them.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class SceneEngine {

	static SceneEngine instance = new SceneEngine();
	static long delay = 10000;
	static boolean autoRender = true;

	final Handler handler = new Handler(Looper.getMainLooper());
	final Renderer renderer = new Renderer();
	boolean initialized;
	int sessions;
	int updates;
	boolean sessionOpen;
	Throwable lastException;

	public static void init(Context context, String key) {
		instance.handler.post(new DeferredStartTask(instance, context, false));
	}

	void initScene(Context context) {
		initialized = true;
		Thread.setDefaultUncaughtExceptionHandler(new CrashReporter());
	}

	void startEngine(Context context, boolean deferred) {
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

	static void access$400(SceneEngine engine, Context context) {
		engine.sessionOpen = false;
	}

	void recordException(Throwable throwable) {
		lastException = throwable;
	}

	final class Renderer {
		void render() {
			android.util.Log.i("SceneEngine", "sessions " + sessions + ", updates " + updates);
		}
	}
}
