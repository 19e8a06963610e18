/*
 * Every tick it sleeps tickDuration. Unless a touch is active, it stores the owner's drag as
 * pendingScroll and gives every fish and the bubble group the same clamped deltaX. While bubbles
 * are shown, it also moves each bubble up by the group's velocity.
 */
package unnamed;

import alpha.aquarium.free.livewallpaper.Wallpaper;

/**
 * The scene's clock: turns a drag into the pending scroll and makes the bubbles rise.
 */
final class BackgroundLoop implements Runnable {

	private final WallpaperEngine engine;

	BackgroundLoop(WallpaperEngine engine) {
		this.engine = engine;
	}

	/**
	 * Runs while it is the scene's render thread; a newer engine's loop takes over.
	 */
	@Override
	public final void run() {
		while (Thread.currentThread() == Wallpaper.renderThread) {
			try {
				Thread.sleep(Wallpaper.tickDuration);
			} catch (InterruptedException e) {
				// wake interrupts the sleep
			}
			if (!Sprite.touchActive) {
				scroll();
			}
			if (Wallpaper.bubblesShown) {
				rise(Wallpaper.bubble);
			}
		}
	}

	private void scroll() {
		// touchX - touchStartX is the drag of a finger that is down, 0 otherwise
		Wallpaper.pendingScroll = engine.owner.touchX - engine.owner.touchStartX;
		if (Wallpaper.background == null) {
			return;
		}
		// offsetX plus the drag is clamped between getScrollLimit and getStartOffset: offsetX
		// -100, drag -50, start 0 and limit -120 give shown -120, so delta is -20.
		float shown = Math.max(Math.min(Wallpaper.offsetX + Wallpaper.pendingScroll, Wallpaper.getStartOffset()), Wallpaper.getScrollLimit());
		float delta = shown - Wallpaper.offsetX;
		// a copy, since the settings may add or remove fish meanwhile
		for (Fish fish : Wallpaper.fishSprites.toArray(new Fish[0])) {
			fish.deltaX = delta;
		}
		Wallpaper.bubble.deltaX = delta;
	}

	private void rise(Bubble bubble) {
		for (BubbleParticle b : bubble.bubbles) {
			b.y -= bubble.velocity;
			// A bubble whose whole height has passed the top edge is handed back to resetBubble.
			if (b.y < -Bubble.bubbleBitmap.getHeight()) {
				bubble.resetBubble(b);
			}
		}
	}
}
