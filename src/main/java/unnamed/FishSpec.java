/*
 * A plain mutable holder with public fields; the constructor copies its five arguments in order
 * and checks none of them.
 */
package unnamed;

/**
 * One fish type as the engine and the settings screen see it: its picture, the seek bar's maximum,
 * how many swim, its preference key and its class.
 */
public class FishSpec {
	public int imageResId;
	public int maxProgress;
	public int count;
	public String key;
	public Class fishClass;

	public FishSpec(int imageResId, int maxProgress, int count, String key, Class fishClass) {
		this.imageResId = imageResId;
		this.maxProgress = maxProgress;
		this.count = count;
		this.key = key;
		this.fishClass = fishClass;
	}
}
