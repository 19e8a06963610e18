/*
 * Light-beam sprite drawn as one bitmap stretched from posY down to the bottom of the screen, its
 * two side edges swaying on cosine waves. On each draw call the two phase angles advance by a step
 * derived from Wallpaper.tickDuration, the sway offsets are computed from them, and radiusX and
 * radiusY are nudged toward targetX and targetY. The constructor starts a LightLoop thread on this
 * instance and takes whatever lightImage loadImage has stored at that moment; reset puts the left
 * base at 0 and the right base at the screen width.
 */
package unnamed;

import alpha.aquarium.free.livewallpaper.R;
import alpha.aquarium.free.livewallpaper.Wallpaper;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;

public class Light extends Sprite {
    public static Bitmap lightImage;
    public float baseX = 0.0f;
    public float targetX = 0.0f;
    public float targetY = 0.0f;
    public float angleX = 0.0f;
    public float angleY = 0.0f;
    public float swayX = 0.0f;
    public float swayY = 0.0f;
    public float radiusX = 0.0f;
    public float radiusY = 0.0f;
    public float radius = 0.0f;
    public boolean paused = false;
    public float offsetX = 0.0f;

    public Light() {
        // The random phases keep separate lights out of step.
        radius = Math.min(screenHeight, screenWidth) * 0.5f;
        angleX = random.nextFloat() * 2.0f * (float) Math.PI;
        angleY = random.nextFloat() * 2.0f * (float) Math.PI;
        thread = new Thread(new LightLoop(this));
        thread.start();
        spriteBitmap = lightImage;
        depth = 7.0f;
        posY = 0.0f;
        reset();
    }

    public static void recycleImage() {
        Sprite.recycleBitmaps();
        if (Light.lightImage != null) {
            Light.lightImage.recycle();
        }
    }

    public static void loadImage(Resources r, BitmapFactory.Options options) {
        // Shared Sprite bitmaps are decoded with the same options, so one sample size applies to
        // both.
        Sprite.loadBitmaps(r, options);
        Light.lightImage = BitmapFactory.decodeResource(r, R.drawable.light, options);
    }

    @Override
    public void draw(Canvas c) {
        // step is tickDuration/1000 times π, so a tickDuration of 10 gives about 0.0314 rad per
        // frame. The angles wrap modulo 2π.
        float step = Wallpaper.tickDuration / 1000.0f * 0.5f * 2.0f * (float) Math.PI;
        this.angleX = (this.angleX + step) % (2.0f * (float) Math.PI);
        // Sway amplitude is half the current radius: radiusX 100 at angle 0 gives swayX 50.
        this.swayX = (float) Math.cos(this.angleX) * this.radiusX * 0.5f;
        this.angleY = (this.angleY + step) % (2.0f * (float) Math.PI);
        this.swayY = (float) Math.cos(this.angleY) * this.radiusY * 0.5f;
        // Each frame moves a radius by |cos(step)|, about 0.9995 at step 0.0314; because equality
        // counts as above, it steps back down and then alternates around the target within about
        // one pixel.
        if (this.radiusX < this.targetX) {
            this.radiusX = (float) (this.radiusX + Math.abs(Math.cos(step)));
        } else {
            this.radiusX = (float) (this.radiusX - Math.abs(Math.cos(step)));
        }
        if (this.radiusY < this.targetY) {
            this.radiusY = (float) (this.radiusY + Math.abs(Math.cos(step)));
        } else {
            this.radiusY = (float) (this.radiusY - Math.abs(Math.cos(step)));
        }
        RectF rectF = new RectF();
        // Left edge is posX minus radiusX plus swayX, right edge is baseX plus radiusY plus swayY;
        // with posX 0, radiusX 100 and swayX 50 the left edge sits at -50.
        rectF.left = (this.posX - this.radiusX) + this.swayX;
        rectF.top = this.posY;
        rectF.right = (this.baseX + this.radiusY) + this.swayY;
        rectF.bottom = screenHeight;
        c.drawBitmap(this.spriteBitmap, null, rectF, null);
    }

    @Override
    public void reset() {
        this.posX = 0.0f;
        this.baseX = screenWidth;
    }
}
