/*
 * Returns the sprite's depth field as it is, with no scaling.
 */
package unnamed;

/**
 * The key sprites are drawn by: their depth.
 */
final class DepthKey {
	float of(Sprite sprite) {
		return sprite.depth;
	}
}
