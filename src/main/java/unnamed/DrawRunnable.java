/*
 * Each run calls the engine's redraw once and then returns.
 */
package unnamed;

/**
 * One step of the frame loop.
 */
final class DrawRunnable implements Runnable {

	private final WallpaperEngine engine;

	DrawRunnable(WallpaperEngine engine) {
		this.engine = engine;
	}

	@Override
	public final void run() {
		engine.redraw();
	}
}
