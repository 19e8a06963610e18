/*
 * Compares sprites by the float depth that key gives for each, using Float.compare so NaN and -0.0
 * still order consistently.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders sprites by ascending key, so the deepest value is drawn last, on top.
 */
final class ZOrderComparator implements Comparator<Sprite> {

	private final DepthKey key;

	ZOrderComparator(DepthKey key) {
		this.key = key;
	}

	@Override
	public int compare(Sprite a, Sprite b) {
		return Float.compare(key.of(a), key.of(b));
	}
}
