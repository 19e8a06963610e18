// Stand-in for the ad network's banner size: the standard banner is 320x50 dp.
package unnamed;

public final class AdConfig {

	public static final AdConfig STANDARD = new AdConfig(320, 50);

	private final int width;
	private final int height;

	private AdConfig(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
