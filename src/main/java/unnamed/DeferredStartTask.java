package unnamed;

import android.content.Context;

final class DeferredStartTask implements Runnable {
	
	private boolean restart;
	private SceneEngine core;
	private Context context;
	
	DeferredStartTask(SceneEngine core, Context context, boolean restart) {
		this.core = core;
		this.context = context;
		this.restart = restart;
	}
	@Override
	public final void run() {
		// initialize the scene only once before starting the engine
		if (!core.initialized)
			core.initScene(context);
		// startEngine runs every time, even when the scene was already initialized.
		core.startEngine(context, restart);
	}
	
}
