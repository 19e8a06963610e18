/*
 * Each particle starts with a random phase in [0, 2π), so bubbles don't wobble in step.
 */
package unnamed;

/**
 * One bubble of a Bubble group, at an offset from the group's position.
 */
final class BubbleParticle {
	float x;
	float y;
	float phase;
	float wobble;

	BubbleParticle(Bubble group, int x, int y) {
		this.x = x;
		this.y = y;
		phase = Sprite.random.nextFloat() * 2.0f * (float) Math.PI;
		wobble = Bubble.wobbleFactor;
	}
}
