/*
 * Every 2000 + sleepDuration ms it sets targetX and targetY to random values in [0, radius); an
 * interrupt only shortens the wait.
 */
package unnamed;

/**
 * The light's thread: now and then it picks new radii that Light.draw moves towards.
 */
final class LightLoop implements Runnable {

	private final Light light;

	LightLoop(Light light) {
		this.light = light;
	}

	@Override
	public final void run() {
		while (true) {
			light.targetX = Sprite.random.nextFloat() * light.radius;
			light.targetY = Sprite.random.nextFloat() * light.radius;
			try {
				Thread.sleep(2000 + light.sleepDuration);
			} catch (InterruptedException e) {
				// woken early: pick new targets now
			}
		}
	}
}
