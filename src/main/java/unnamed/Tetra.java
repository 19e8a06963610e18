/*
 * A fish drawn with the pez2 sprite, mask and fin bitmaps, anchored at half its width and 60% of
 * its height.
 */
package unnamed;

import alpha.aquarium.free.livewallpaper.R;

public class Tetra extends Fish {

	public static final int TYPE = R.drawable.pez2;

	public Tetra() {
		spriteBitmap = pez2Body;
		bodyBitmap = pez2Mask;
		extraBitmap = pez2Fin;
		offsetX = spriteBitmap.getWidth() * 0.5f;
		offsetY = spriteBitmap.getHeight() * 0.6f;
		reset();
	}
}
