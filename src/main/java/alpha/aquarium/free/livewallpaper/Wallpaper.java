/*
 * Live wallpaper service that holds the scene's shared state in static fields: sprite lists, the
 * background bitmap, display toggles, scroll offsets and the preference file name. onCreate
 * switches the preference name, default toggles and analytics key to the free values. Each engine
 * is created with this service. scaleBackground sizes the background to 130% of the screen's
 * larger side and sets offsetX, and getScrollLimit derives the matching scroll bound from the
 * scaled width.
 */
package alpha.aquarium.free.livewallpaper;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.service.wallpaper.WallpaperService;

import java.util.ArrayList;
import java.util.Random;

import unnamed.WallpaperEngine;
import unnamed.Light;
import unnamed.Bubble;
import unnamed.Fish;
import unnamed.FishSpec;
import unnamed.Sprite;

public class Wallpaper extends WallpaperService {

	private static SharedPreferences preferences;

	public static Random random = new Random();
	public static ArrayList<Fish> fishSprites;
	public static ArrayList<Sprite> sprites;
	public static Bitmap background;

	public static Thread renderThread;
	public static boolean bubblesShown = false;
	public static boolean vibrateOnTouch = false;
	public static boolean lightShown = false;
	public static Light light;
	public static Bubble bubble;
	public static boolean visible = false;
	public static ArrayList<FishSpec> fishTypes;

	public static float offsetX = 0;
	public static float pendingScroll = 0;
	public static int sampleSize = 1;

	public static int tickDuration = 10;
	public static boolean bubblesOn = true;
	public static boolean vibrateOn = false;
	public static boolean lightOn = true;
	public static boolean fullscreenOn = false;
	
	public static String analyticsKey = "YOUR_ANALYTICS_KEY";
	/**
	 * This holds the initializer value until onCreate runs. In the free build onCreate replaces
	 * it, so code that reads it earlier sees this name.
	 */
	public static String preferencesName = "alpha.aquarium.livewallpaper.settings";

	public float touchX = 0;
	public float touchStartX = 0;

	public static void scaleBackground(int width, int height) {
		int currentMaxValue = 0;
		currentMaxValue = Math.max(currentMaxValue, width);
		currentMaxValue = Math.max(currentMaxValue, height);
		int scaledWidth = 0;
		int scaledHeight = 0;
		// scale the larger side to 130% of the screen and keep the aspect ratio
		if (currentMaxValue == width) {
			scaledWidth = (int) (currentMaxValue * 1.3f);
			scaledHeight = background.getHeight() * scaledWidth / background.getWidth();
		} else {
			scaledHeight = (int) (currentMaxValue * 1.3f);
			scaledWidth = background.getWidth() * scaledHeight / background.getHeight();
		}
		// Example: a 1080x1920 screen gives a larger side of 1920 and a scaled height of 2496,
		// with the width following the bitmap's aspect ratio. offsetX is -288, half the 30%
		// overhang. When width equals height, the width branch is taken.
		offsetX = -currentMaxValue * 0.3f / 2;
		background = Bitmap.createScaledBitmap(background, scaledWidth, scaledHeight, false);
	}

	public static void setPreferences(SharedPreferences preferences) {
		Wallpaper.preferences = preferences;
	}

	public static boolean isFreeVersion() {
		return true;
	}

	public static boolean isFullscreenEnabled() {
		boolean fullscreenEnabled;
		try {
			// If setPreferences has not been called, preferences is null and the catch falls back
			// to the fullscreenOn default.
			fullscreenEnabled = preferences.getBoolean("checkbox_full",
					Wallpaper.fullscreenOn);
		} catch (NullPointerException e) {
			fullscreenEnabled = Wallpaper.fullscreenOn;
		}
		return fullscreenEnabled;
	}

	public static float getStartOffset() {
		return 0;
	}

	public static float getScrollLimit() {
		// The scaled width is 1.3 times a side, so width*0.3/1.3 is the 30% overhang. For example,
		// a 2496-pixel background gives -576.
		return -background.getWidth() * 0.3f / 1.3f;
	}

	public static SharedPreferences getPreferences() {
		return preferences;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (isFreeVersion()) {
			preferencesName = "alpha.aquarium.free.livewallpaper.settings";
			Wallpaper.bubblesOn = true;
			Wallpaper.vibrateOn = false;
			Wallpaper.lightOn = true;
			Wallpaper.analyticsKey = "YOUR_FREE_ANALYTICS_KEY";
		}
	}

	@Override
	public Engine onCreateEngine() {
		return new WallpaperEngine(this);
	}
}
