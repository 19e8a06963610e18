package unnamed;

import android.content.Context;

final class DelayedStartTask implements Runnable {

	final FlurryAgent core;
	final Context context;
	private boolean deferred;

	DelayedStartTask(FlurryAgent core, boolean deferred, Context context) {
		this.core = core;
		this.deferred = deferred;
		this.context = context;
	}

	@Override
	public final void run() {
		// Setup and update run on every run, before any repost or report.
		core.setup();
		core.update();
		if (!deferred) {
			// Unless deferred, a CallbackRunner wrapping this task is posted again after
			// FlurryAgent.delay milliseconds.
			core.handler.postDelayed(new CallbackRunner(this),
					FlurryAgent.delay);
		}
		if (FlurryAgent.autoReport) {
			core.reporter.report();
		}
	}
}
