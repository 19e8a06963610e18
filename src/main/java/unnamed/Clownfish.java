/*
 * Builds a fish from the shared pez5 body, mask and fin, with the fin drawn from the body's centre
 * point.
 */
package unnamed;

import alpha.aquarium.free.livewallpaper.R;

public class Clownfish extends Fish {

	public static final int TYPE = R.drawable.pez5;

	public Clownfish() {
		spriteBitmap = pez5Body;
		bodyBitmap = pez5Mask;
		extraBitmap = pez5Fin;
		offsetX = spriteBitmap.getWidth() * 0.5f;
		offsetY = spriteBitmap.getHeight() * 0.5f;
		reset();
	}
}
