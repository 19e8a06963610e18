/*
 * Subclasses override draw, reset and containsPoint; by default these draw nothing, do nothing and
 * report no hit. The public fields are written from several threads: swim threads move posX and
 * posY, the scroll loop writes deltaX, and draw reads them.
 */
package unnamed;

import alpha.aquarium.free.livewallpaper.Wallpaper;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;

import java.util.Random;

/**
 * Base of everything drawn over the background. Screen size, random source and touch state are
 * shared by all sprites.
 */
public abstract class Sprite {

	/**
	 * Must be set before any fish is loaded or reset, since loadBitmaps and reset read them.
	 */
	static public int screenWidth;
	static public int screenHeight;
	/**
	 * Taken from Wallpaper.random when Sprite is initialized, so both share one generator.
	 */
	static public Random random = Wallpaper.random;
	/**
	 * While true, BackgroundLoop skips its scroll step.
	 */
	static public boolean touchActive = false;

	public float posX;
	public float posY;
	public float deltaX; //scroll pendiente mientras se arrastra
	public float velocity;
	public float heading;
	public float depth;

	public Bitmap spriteBitmap;
	public Thread thread;
	public int sleepDuration; //pausa extra del hilo del sprite

	public void draw(Canvas canvas) {
	}

	public void reset() {
	}

	public boolean containsPoint(float x, float y) {
		return false;
	}

	/**
	 * No bitmap is shared by every sprite kind, so there is nothing to load or recycle here.
	 */
	static public void loadBitmaps(Resources res, Options options) {
	}

	static public void recycleBitmaps() {
	}
}
