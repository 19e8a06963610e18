/*
 * Builds a fish from the shared pez3 body, mask and fin, with the fin placed 40% across and
 * halfway down the body.
 */
package unnamed;

import alpha.aquarium.free.livewallpaper.R;

public class Angelfish extends Fish {

	public static final int TYPE = R.drawable.pez3;

	public Angelfish() {
		spriteBitmap = pez3Body;
		bodyBitmap = pez3Mask;
		extraBitmap = pez3Fin;
		offsetX = spriteBitmap.getWidth() * 0.4f;
		offsetY = spriteBitmap.getHeight() * 0.5f;
		reset();
	}
}
