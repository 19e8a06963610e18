package unnamed;

import android.content.Context;

final class DeferredStartTask implements Runnable {
	
	private boolean restart;
	private FlurryAgent core;
	private Context context;
	
	DeferredStartTask(FlurryAgent core, Context context, boolean restart) {
		this.core = core;
		this.context = context;
		this.restart = restart;
	}
	@Override
	public final void run() {
		// initialize the agent only once before starting a session
		if (!core.initialized)
			core.initialize(context);
		// startSession runs every time, even when the agent was already initialized.
		core.startSession(context, restart);
	}
	
}
