/*
 * Sets fish.speed to rate, sleeps durationMs, then writes origSpeed back whatever speed holds by
 * then; draw and SwimAnimator read speed from their own threads meanwhile.
 */
package unnamed;

/**
 * A fish's speed burst: the rate for the duration, then the speed it had before.
 */
final class SpeedAnimator implements Runnable {

	private final Fish fish;
	private final float origSpeed;
	private final float rate;
	private final int durationMs;

	SpeedAnimator(Fish fish, float origSpeed, float rate, int durationMs) {
		this.fish = fish;
		this.origSpeed = origSpeed;
		this.rate = rate;
		this.durationMs = durationMs;
	}

	@Override
	public final void run() {
		fish.speed = rate;
		try {
			Thread.sleep(durationMs);
		} catch (InterruptedException e) {
			// an interrupted burst ends early
		}
		fish.speed = origSpeed;
	}
}
