/*
 * Each tick it steps the fish along its heading, mirrored for direction 0, and turns it back at
 * the bounds, sleeping tickDuration plus sleepDuration in between.
 */
package unnamed;

import alpha.aquarium.free.livewallpaper.Wallpaper;

/**
 * A fish's own thread: it swims along its heading until the fish is removed.
 */
final class SwimAnimator implements Runnable {

	private final Fish fish;

	SwimAnimator(Fish fish) {
		this.fish = fish;
	}

	@Override
	public final void run() {
		while (!fish.removed) {
			// The subclass sets the bitmap after this thread has started.
			if (fish.spriteBitmap != null) {
				swim();
			}
			try {
				Thread.sleep(Wallpaper.tickDuration + fish.sleepDuration);
			} catch (InterruptedException e) {
				// wake and removal interrupt the sleep; the loop condition decides what follows
			}
		}
	}

	private void swim() {
		// direction 0 swims right to left, mirrored as draw does it
		float angle = fish.direction == 0 ? (float) Math.PI - fish.heading : fish.heading;
		// With velocity 4 and speed 10 the step is 4 pixels, so heading 0 with direction 1 moves
		// the fish 4 pixels right.
		float step = fish.velocity * fish.speed / 10f;
		float dx = (float) Math.cos(angle) * step;
		// sin is negated because screen y grows downward, so a positive heading moves the fish up.
		float dy = -(float) Math.sin(angle) * step;
		fish.posX += dx;
		fish.posY += dy;
		// past an end of the background (of the screen when there is none), a fish swimming
		// outwards turns back; likewise at the top and bottom of the screen
		float left = Wallpaper.offsetX;
		float right = left + (Wallpaper.background != null ? Wallpaper.background.getWidth() : Sprite.screenWidth);
		if ((fish.posX < left && dx < 0) || (fish.posX > right && dx > 0)) {
			// Only a fish still moving outward flips, so one already turned back doesn't flip
			// again while still outside.
			fish.direction = 1 - fish.direction;
		}
		if ((fish.posY < 0 && dy < 0) || (fish.posY > Sprite.screenHeight && dy > 0)) {
			// Negating heading reverses the vertical part of the step and keeps the horizontal
			// part.
			fish.heading = -fish.heading;
		}
	}
}
