/*
 * Robolectric tests of the wallpaper engine against the static scene. Each test starts a fresh
 * scene through Scene, with stored settings where needed, then checks what engine creation loads,
 * how a frame is drawn, and how fish, light and bubbles move. It also checks how touch,
 * visibility, surface and preference changes act on the shared Wallpaper fields. Sprites move on
 * their own threads, so timing rests on real sleeps, while frame scheduling is read from the
 * paused main looper.
 */
package unnamed;

import alpha.aquarium.free.livewallpaper.Wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperEngineTest {

    private static void touch(WallpaperEngine engine, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Builds a one-pointer event at the given point, with the current uptime as both the down
        // time and the event time.
        engine.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static Fish fish(int i) {
        return (Fish) Wallpaper.fishSprites.get(i);
    }

    /** A fish held still, facing right, so that it is drawn centred on its position. */
    private static Fish stillFish(int i) {
        Fish fish = fish(i);
        // With no velocity or heading, the fish stays where the next touch aims until the tap
        // changes its speed.
        fish.velocity = 0;
        fish.heading = 0;
        fish.direction = 1;
        return fish;
    }

    @Test
    public void startLoadsStoredSettingsAndDrawsBackgroundThenSpritesByDepth() throws Exception {
        SharedPreferences settings = Scene.service();
        // fish2 at 1 gives one Tetra, while the other types keep their default of three.
        settings.edit().putString("list_scenery", "bg4").putInt("fish2", 1).commit();
        WallpaperEngine engine = Scene.engine();

        // The background is built from bg4, and its corner pixel is checked against that scenery's
        // colour.
        assertEquals(0xFF3F51B5, Wallpaper.background.getPixel(1, 1));
        // a portrait screen: the height is the larger side
        assertEquals((int) (Sprite.screenHeight * 1.3f), Wallpaper.background.getHeight());
        // Fish bitmaps are scaled to 40% of the screen's shorter side.
        assertEquals((int) (Math.min(Sprite.screenWidth, Sprite.screenHeight) * 0.4f), Fish.pez1Body.getWidth());
        assertEquals(3, Scene.count(Guppy.class));
        assertEquals(1, Scene.count(Tetra.class));
        assertEquals(3, Scene.count(Clownfish.class));
        assertTrue(Wallpaper.sprites.contains(Wallpaper.bubble));

        final List<Bitmap> drawn = new ArrayList<Bitmap>();
        // Both drawBitmap overloads are overridden to record each bitmap in draw order without
        // drawing it.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Sprite.screenWidth, Sprite.screenHeight, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                drawn.add(bitmap);
            }

            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
                drawn.add(bitmap);
            }
        };
        engine.drawFrame(canvas);
        // The background comes first and the light last, so the light lies above every fish and
        // the bubbles.
        assertSame(Wallpaper.background, drawn.get(0));
        assertSame(Light.lightImage, drawn.get(drawn.size() - 1));
        assertTrue(drawn.contains(Fish.pez2Body));
        assertTrue(drawn.contains(Bubble.bubbleBitmap));
    }

    @Test
    public void sceneryMatchingNoEntryFallsBackToBg2() throws Exception {
        // A scenery name that matches no entry gives the bg2 background, recognised by its corner
        // colour.
        Scene.service().edit().putString("list_scenery", "no-such-scenery").commit();
        Scene.engine();
        assertEquals(0xFF1E88E5, Wallpaper.background.getPixel(1, 1));
    }

    @Test
    public void fishSwimAndTurnBackLightFollowsTargetsBubblesRiseAndRecycle() throws Exception {
        WallpaperEngine engine = Scene.start();
        engine.onVisibilityChanged(true);
        Fish swimmer = fish(0);
        float x = swimmer.posX, y = swimmer.posY;
        Fish atEnd = fish(1);
        // Placing the fish 20 px past the background's right edge while it faces right forces it
        // to turn back.
        float right = Wallpaper.offsetX + Wallpaper.background.getWidth() + 20;
        atEnd.heading = 0;
        atEnd.direction = 1;
        atEnd.posX = right;
        Light light = Wallpaper.light;
        // A negative target makes the light pick a new one between 0 and its radius.
        light.targetX = -1;
        Bubble bubbles = Wallpaper.bubble;
        BubbleParticle leaving = (BubbleParticle) bubbles.bubbles.get(0);
        // One pixel above the top, this bubble has left the screen and must be recycled below
        // mid-screen; the second bubble starts at mid-screen and must rise.
        leaving.y = -Bubble.bubbleBitmap.getHeight() - 1;
        BubbleParticle rising = (BubbleParticle) bubbles.bubbles.get(1);
        rising.y = Sprite.screenHeight / 2;
        // wake() releases the sprite threads, and 200 ms of real time lets each take several
        // steps.
        engine.wake();
        Thread.sleep(200);

        assertTrue(swimmer.posX != x || swimmer.posY != y);
        // Direction 0, against the starting 1, shows the fish has turned and moved back inside.
        assertEquals(0, atEnd.direction);
        assertTrue(atEnd.posX < right);
        assertTrue(light.targetX >= 0 && light.targetX <= light.radius);
        // Starting radiusX 50 above its target, ten draws must bring it at least 5 closer, so each
        // draw eases the radius toward the target.
        light.radiusX = light.targetX + 50;
        for (int i = 0; i < 10; i++) {
            light.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        }
        assertTrue(light.radiusX < light.targetX + 45);
        assertTrue(rising.y < Sprite.screenHeight / 2);
        assertTrue(leaving.y > Sprite.screenHeight / 2);
    }

    @Test
    public void tapOnFishStartsItsSpeedBurstAndVibratesOnlyWhenEnabled() throws Exception {
        SharedPreferences settings = Scene.service();
        WallpaperEngine engine = Scene.engine();
        engine.onVisibilityChanged(true);
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // Vibration is off by default, so a tap on a still fish raises its speed to 100 but leaves
        // the vibrator idle.
        Fish quiet = stillFish(0);
        touch(engine, MotionEvent.ACTION_DOWN, quiet.posX, quiet.posY);
        touch(engine, MotionEvent.ACTION_UP, quiet.posX, quiet.posY);
        // The speed changes on the fish's own thread, hence the wait before checking.
        Thread.sleep(100);
        assertEquals(100f, quiet.speed, 0);
        assertFalse(shadowOf(vibrator).isVibrating());

        // The committed setting takes effect at once on the running engine.
        settings.edit().putBoolean("checkbox_vibrate_on_touch_fish", true).commit();
        Fish touched = stillFish(Wallpaper.fishSprites.size() - 1);
        touch(engine, MotionEvent.ACTION_DOWN, touched.posX, touched.posY);
        touch(engine, MotionEvent.ACTION_UP, touched.posX, touched.posY);
        // The 50 ms vibration starts on the tap itself, before any wait.
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
        Thread.sleep(100);
        assertEquals(100f, touched.speed, 0);
        // After about three seconds the burst ends and the speed falls back to 10.
        Thread.sleep(3000);
        assertEquals(10f, touched.speed, 0);
    }

    @Test
    public void dragScrollsWhileDownAndCommitsClampedOnRelease() throws Exception {
        WallpaperEngine engine = Scene.start();
        engine.onVisibilityChanged(true);
        Fish fish = stillFish(0);
        float start = Wallpaper.offsetX, x = fish.posX;
        // Dragging from x 200 to 150 holds -50 as pending scroll and in each sprite's deltaX;
        // offsetX and positions stay put until release.
        touch(engine, MotionEvent.ACTION_DOWN, 200, 100);
        touch(engine, MotionEvent.ACTION_MOVE, 150, 100);
        Thread.sleep(100);
        assertEquals(-50f, Wallpaper.pendingScroll, 0);
        assertEquals(-50f, fish.deltaX, 0);
        assertEquals(-50f, Wallpaper.bubble.deltaX, 0);
        // Release folds the pending scroll into offsetX and each fish's posX, then resets the
        // pending scroll and deltas to zero.
        touch(engine, MotionEvent.ACTION_UP, 150, 100);
        assertEquals(start - 50, Wallpaper.offsetX, 0.001);
        assertEquals(0f, Wallpaper.pendingScroll, 0);
        assertEquals(0f, fish.deltaX, 0);
        assertEquals(x - 50, fish.posX, 0.001);

        touch(engine, MotionEvent.ACTION_DOWN, 300, 100);
        // A drag far past the limit is clamped: the fish's delta is only the distance left to
        // getScrollLimit(), and release lands exactly on it.
        touch(engine, MotionEvent.ACTION_MOVE, -3000, 100);
        Thread.sleep(100);
        assertEquals(Wallpaper.getScrollLimit() - Wallpaper.offsetX, fish.deltaX, 0.001);
        touch(engine, MotionEvent.ACTION_UP, -3000, 100);
        assertEquals(Wallpaper.getScrollLimit(), Wallpaper.offsetX, 0);
    }

    @Test
    public void hiddenStopsFramesAndSleepsSpritesVisibleWakesThem() throws Exception {
        WallpaperEngine engine = Scene.start();
        engine.onVisibilityChanged(true);
        // A visible engine keeps a frame scheduled on the main looper.
        assertNotEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        engine.onVisibilityChanged(false);
        // After hiding and one second of looper time, no frame remains scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        // The wait lets the sprite threads see the hidden state before positions are sampled.
        Thread.sleep(50);
        Fish fish = fish(0);
        float x = fish.posX, y = fish.posY;
        Thread.sleep(100);
        assertEquals(x, fish.posX, 0);
        assertEquals(y, fish.posY, 0);

        // Showing the wallpaper again restarts both fish movement and frame scheduling.
        engine.onVisibilityChanged(true);
        Thread.sleep(100);
        assertTrue(fish.posX != x || fish.posY != y);
        assertNotEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void surfaceChangeRescalesBackgroundAndPutsSpritesInsideNewBounds() throws Exception {
        WallpaperEngine engine = Scene.start();
        // Hiding first stops sprite movement, so positions hold still while the new bounds are
        // checked.
        engine.onVisibilityChanged(false);
        Thread.sleep(50);
        // On an 800×400 landscape surface the background is 1.3 times the larger side: 800 × 1.3 =
        // 1040 px wide.
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 800, 400);
        assertEquals(1040, Wallpaper.background.getWidth());
        for (Object sprite : Wallpaper.fishSprites) {
            Fish fish = (Fish) sprite;
            assertTrue(fish.posY >= 0 && fish.posY <= 400);
            assertTrue(fish.posX >= Wallpaper.offsetX && fish.posX <= Wallpaper.offsetX + 1040);
        }
        // The light's base x follows the new width, 800.
        assertEquals(800f, Wallpaper.light.baseX, 0);
        // Every bubble is moved above the new bottom edge at 400.
        for (Object particle : Wallpaper.bubble.bubbles) {
            assertTrue(((BubbleParticle) particle).y < 400);
        }
    }

    @Test
    public void changedSettingsApplyToTheRunningScene() throws Exception {
        SharedPreferences settings = Scene.service();
        Scene.engine();
        // The list is filled type by type, three of each by default, so index 6 is the first fish
        // of the third type.
        Fish angelfish = fish(6);
        assertSame(Angelfish.class, angelfish.getClass());
        // Setting fish3 to 0 removes every Angelfish at once, and the removed fish's thread ends
        // within a second.
        settings.edit().putInt("fish3", 0).commit();
        assertEquals(0, Scene.count(Angelfish.class));
        angelfish.thread.join(1000);
        assertFalse(angelfish.thread.isAlive());
        // Raising fish1 to 5 adds Guppies at once to match.
        settings.edit().putInt("fish1", 5).commit();
        assertEquals(5, Scene.count(Guppy.class));

        // bg7 removes the light even though checkbox_light is still on, and bg3 brings it back.
        settings.edit().putString("list_scenery", "bg7").commit();
        assertFalse(Wallpaper.sprites.contains(Wallpaper.light));
        assertEquals(0xFF0D1B4A, Wallpaper.background.getPixel(1, 1));
        settings.edit().putString("list_scenery", "bg3").commit();
        assertTrue(Wallpaper.sprites.contains(Wallpaper.light));
        // Unchecking light or bubbles removes that sprite; unchecking bubbles also clears
        // bubblesShown.
        settings.edit().putBoolean("checkbox_light", false).commit();
        assertFalse(Wallpaper.sprites.contains(Wallpaper.light));
        settings.edit().putBoolean("checkbox_bubbles", false).commit();
        assertFalse(Wallpaper.sprites.contains(Wallpaper.bubble));
        assertFalse(Wallpaper.bubblesShown);
        // The vibrate setting is copied into the static flag that touch handling reads.
        settings.edit().putBoolean("checkbox_vibrate_on_touch_fish", true).commit();
        assertTrue(Wallpaper.vibrateOnTouch);
    }
}
