package unnamed;

import android.content.Context;

final class DelayedStartTask implements Runnable {

	final SceneEngine core;
	final Context context;
	private boolean deferred;

	DelayedStartTask(SceneEngine core, boolean deferred, Context context) {
		this.core = core;
		this.deferred = deferred;
		this.context = context;
	}

	@Override
	public final void run() {
		// Setup and update run on every run, before any repost or render.
		core.setup();
		core.update();
		if (!deferred) {
			// Unless deferred, a CallbackRunner wrapping this task is posted again after
			// SceneEngine.delay milliseconds.
			core.handler.postDelayed(new CallbackRunner(this),
					SceneEngine.delay);
		}
		if (SceneEngine.autoRender) {
			core.renderer.render();
		}
	}
}
