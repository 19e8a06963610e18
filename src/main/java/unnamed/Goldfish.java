/*
 * Builds a fish from pez4's body and mask only, so extraBitmap stays null.
 */
package unnamed;

import alpha.aquarium.free.livewallpaper.R;

public class Goldfish extends Fish {

	public static final int TYPE = R.drawable.pez4;

	/**
	 * Goldfish has no fin: its fin bitmap is decoded but never kept.
	 */
	public Goldfish() {
		spriteBitmap = pez4Body;
		bodyBitmap = pez4Mask;
		reset();
	}
}
