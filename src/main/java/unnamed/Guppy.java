/*
 * Builds a fish from the pez1 set, with its fin placed 45% across and 55% down.
 */
package unnamed;

public class Guppy extends Fish {

	public static final int TYPE = Fish.completoResId;

	public Guppy() {
		spriteBitmap = pez1Body;
		bodyBitmap = pez1Mask;
		extraBitmap = pez1Fin;
		offsetX = spriteBitmap.getWidth() * 0.45f;
		offsetY = spriteBitmap.getHeight() * 0.55f;
		reset();
	}
}
