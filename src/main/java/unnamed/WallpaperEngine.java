/*
 * Live-wallpaper engine that builds the aquarium scene kept in static Wallpaper fields, keeps it
 * in step with shared preferences, and renders it. The constructor registers this engine as
 * preference listener, decodes bitmaps and creates the sprite lists only while
 * Wallpaper.fishSprites is still null, starts a BackgroundLoop render thread, and runs
 * applyPreference with first set so every setting is applied. Each later preference change
 * re-enters applyPreference, which slows all threads, updates fish counts, scenery, light, bubbles
 * or vibration, re-sorts the draw list and wakes everything again. Frames come from redraw
 * reposting drawTask on the handler while visible; visibility changes wake or sleep the threads,
 * and a touch-up commits drags and scrolls.
 */
package unnamed;

import alpha.aquarium.free.livewallpaper.R;
import alpha.aquarium.free.livewallpaper.Wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Vibrator;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class WallpaperEngine extends WallpaperService.Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
    final Wallpaper owner;
    /**
     * redraw posts drawTask here; onDestroy, onSurfaceDestroyed and onVisibilityChanged(false)
     * remove it again.
     */
    private final Handler handler = new Handler();
    private final Runnable drawTask = new DrawRunnable(this);

    /**
     * Matches on exact runtime class, so instances of a subclass of fishClass are not counted.
     */
    private int countInstances(ArrayList<Fish> fishSprites, Class fishClass) {
        int count = 0;
        Iterator<Fish> localIterator = fishSprites.iterator();
        while (localIterator.hasNext()) {
            if (localIterator.next().getClass() == fishClass) {
                count++;
            }
        }
        return count;
    }

    private void loadResource(int res, BitmapFactory.Options options) {
        Wallpaper.background = BitmapFactory.decodeResource(owner.getResources(), res, options);
        Wallpaper.scaleBackground(Sprite.screenWidth, Sprite.screenHeight);
    }

    private void loadScenery(BitmapFactory.Options options) {
        // The stored list_scenery value, defaulting to entry 0, is compared with entries 0 to 6 of
        // R.array.scenery_prefix, which map to bg2 through bg8; an unmatched value falls back to
        // bg2, and the array needs at least seven entries for the chain to be indexed safely.
        CharSequence[] scenery_id = owner.getResources().getTextArray(R.array.scenery_prefix);
        String scenery = Wallpaper.getPreferences().getString("list_scenery", scenery_id[0].toString());
        if (scenery.equals(scenery_id[0])) {
            loadResource(R.drawable.bg2, options);
        } else if (scenery.equals(scenery_id[1])) {
            loadResource(R.drawable.bg3, options);
        } else if (scenery.equals(scenery_id[2])) {
            loadResource(R.drawable.bg4, options);
        } else if (scenery.equals(scenery_id[3])) {
            loadResource(R.drawable.bg5, options);
        } else if (scenery.equals(scenery_id[4])) {
            loadResource(R.drawable.bg6, options);
        } else if (scenery.equals(scenery_id[5])) {
            loadResource(R.drawable.bg7, options);
        } else if (scenery.equals(scenery_id[6])) {
            loadResource(R.drawable.bg8, options);
        } else {
            loadResource(R.drawable.bg2, options);
        }
    }

    public WallpaperEngine(Wallpaper wallpaper) {
        wallpaper.super();
        owner = wallpaper;
        // Preferences sit in a static field on Wallpaper, so every engine reads and writes the
        // same object.
        Wallpaper.setPreferences(owner.getSharedPreferences(Wallpaper.preferencesName, Context.MODE_PRIVATE));
        SharedPreferences.Editor editor = Wallpaper.getPreferences().edit();
        // Written and committed before the listener is registered, so this write does not re-enter
        // applyPreference for this engine.
        editor.putBoolean("checkbox_full", true);
        editor.commit();
        Wallpaper.getPreferences().registerOnSharedPreferenceChangeListener(this);
        // Display metrics and bitmaps are set up only on the first engine; later engines reuse the
        // static sprites and images.
        if (Wallpaper.fishSprites == null) {
            WindowManager wm = (WindowManager) wallpaper.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            // These display sizes hold until onSurfaceChanged overwrites them with the surface's
            // own size.
            Sprite.screenHeight = metrics.heightPixels;
            Sprite.screenWidth = metrics.widthPixels;
            BitmapFactory.Options options = new BitmapFactory.Options();
            boolean loaded = false;
            // Retry with a coarser sample size while the bitmaps do not fit in memory.
            while (!loaded && Wallpaper.sampleSize <= 10) {
                try {
                    // inSampleSize 2 halves each dimension, leaving a quarter of the pixels.
                    // Wallpaper.sampleSize keeps its value, so later loads start at the size
                    // reached here. Past 10, loading stops and the bitmaps may stay unloaded.
                    options.inSampleSize = Wallpaper.sampleSize;
                    Bubble.loadBitmap(owner.getResources(), options);
                    Light.loadImage(owner.getResources(), options);
                    Fish.loadBitmaps(owner.getResources(), options);
                    if (Wallpaper.background == null) {
                        loadScenery(options);
                    }
                    loaded = true;
                } catch (OutOfMemoryError e) {
                    // Every image loaded so far in this attempt is released before the loop
                    // retries with a larger sample size.
                    Bubble.recycleBitmap();
                    Light.recycleImage();
                    Fish.recycleBitmaps();
                    if (Wallpaper.background != null) {
                        Wallpaper.background.recycle();
                    }
                    Wallpaper.sampleSize++;
                }
            }
            // sprites is the draw list and fishSprites tracks only fish; both start without fish,
            // which applyPreference adds.
            Wallpaper.sprites = new ArrayList<>();
            Wallpaper.fishSprites = new ArrayList<>();
            Wallpaper.bubble = new Bubble();
            Wallpaper.sprites.add(Wallpaper.bubble);
            Wallpaper.light = new Light();
            Wallpaper.sprites.add(Wallpaper.light);
            // Sorted with a ZOrderComparator over DepthKey, the order drawFrame paints in.
            Collections.sort(Wallpaper.sprites, new ZOrderComparator(new DepthKey()));
        }
        // A render thread is started for every engine, including those that reuse an existing
        // scene.
        Wallpaper.renderThread = new Thread(new BackgroundLoop(this));
        Wallpaper.renderThread.start();
        // An empty key with first set to true runs every branch below.
        applyPreference("", true);
    }

    private void applyPreference(String property, boolean first) {
        int i;
        BitmapFactory.Options options;
        // Sprite threads get long sleep durations while the lists change; the wake call at the end
        // restores short ones and interrupts them.
        sleep();
        CharSequence[] scenery_id = owner.getResources().getTextArray(R.array.scenery_prefix);
        String scenery = Wallpaper.getPreferences().getString("list_scenery", scenery_id[0].toString());
        // A key such as fish3 updates only that type's count, read with a default of 3; on the
        // first run the spec list is instead built from all five keys fish1 to fish5.
        if (first || property.startsWith("fish")) {
            if (Wallpaper.fishTypes != null) {
                Iterator<FishSpec> localIterator = Wallpaper.fishTypes.iterator();
                while (localIterator.hasNext()) {
                    FishSpec fish = localIterator.next();
                    // Stops at the first matching spec; if none matches, counts stay as they were
                    // and the reconciliation below still runs.
                    if (fish.key.equals(property)) {
                        fish.count = Wallpaper.getPreferences().getInt(property, 3);
                        break;
                    }
                }
            } else {
                Wallpaper.fishTypes = new ArrayList<>();
                Wallpaper.fishTypes.add(new FishSpec(Guppy.TYPE, 6, Wallpaper.getPreferences().getInt("fish1", 3), "fish1", Guppy.class));
                Wallpaper.fishTypes.add(new FishSpec(Tetra.TYPE, 6, Wallpaper.getPreferences().getInt("fish2", 3), "fish2", Tetra.class));
                Wallpaper.fishTypes.add(new FishSpec(Angelfish.TYPE, 6, Wallpaper.getPreferences().getInt("fish3", 3), "fish3", Angelfish.class));
                Wallpaper.fishTypes.add(new FishSpec(Goldfish.TYPE, 6, Wallpaper.getPreferences().getInt("fish4", 3), "fish4", Goldfish.class));
                Wallpaper.fishTypes.add(new FishSpec(Clownfish.TYPE, 6, Wallpaper.getPreferences().getInt("fish5", 3), "fish5", Clownfish.class));
            }
            // Add or remove fish until each type matches its configured count.
            Iterator<FishSpec> fishTypeIterator = Wallpaper.fishTypes.iterator();
            while (fishTypeIterator.hasNext()) {
                FishSpec fish = fishTypeIterator.next();
                // Example: with count 3 and 5 live Tetra instances two are removed; with count 7,
                // two are added.
                i = countInstances(Wallpaper.fishSprites, fish.fishClass);
                if (i < fish.count) {
                    for (int j = i; j < fish.count; j++) {
                        try {
                            // Needs an accessible no-argument constructor; if creation fails the
                            // trace is printed and that fish is skipped, so the live count can
                            // stay below the target.
                            Fish f = (Fish) fish.fishClass.newInstance();
                            Wallpaper.fishSprites.add(f);
                            Wallpaper.sprites.add(f);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InstantiationException e2) {
                            e2.printStackTrace();
                        }
                    }
                } else if (i > fish.count) {
                    for (int k = fish.count; k < i; k++) {
                        // findInstance has already removed the fish from fishSprites; it is
                        // flagged, its thread interrupted, and it is taken out of the draw list
                        // too.
                        Fish f = findInstance(Wallpaper.fishSprites, fish.fishClass);
                        if (f != null) {
                            f.removed = true;
                            f.thread.interrupt();
                        }
                        Wallpaper.sprites.remove(f);
                    }
                }
            }
        }
        if (first || property.equals("list_scenery")) {
            // The light is first restored, then hidden again for scenery entries 5 and 6, so those
            // backgrounds never show it.
            Wallpaper.lightShown = true;
            if (!Wallpaper.sprites.contains(Wallpaper.light)) {
                Wallpaper.sprites.add(Wallpaper.light);
            }
            if (scenery.equals(scenery_id[5])) {
                Wallpaper.lightShown = false;
                if (Wallpaper.sprites.contains(Wallpaper.light)) {
                    Wallpaper.sprites.remove(Wallpaper.light);
                }
            } else if (scenery.equals(scenery_id[6])) {
                Wallpaper.lightShown = false;
                if (Wallpaper.sprites.contains(Wallpaper.light)) {
                    Wallpaper.sprites.remove(Wallpaper.light);
                }
            }
            // The new scenery is decoded with the same out-of-memory retry as the constructor,
            // starting from the current shared sample size.
            options = new BitmapFactory.Options();
            boolean loaded = false;
            while (!loaded && Wallpaper.sampleSize <= 10) {
                try {
                    options.inSampleSize = Wallpaper.sampleSize;
                    loadScenery(options);
                    loaded = true;
                } catch (OutOfMemoryError e3) {
                    if (Wallpaper.background != null) {
                        Wallpaper.background.recycle();
                    }
                    Wallpaper.sampleSize++;
                }
            }
        }
        if (first || property.equals("checkbox_light")) {
            // The light shows only when checkbox_light, defaulting to Wallpaper.lightOn, is set
            // and the scenery is neither entry 5 nor entry 6.
            if (Wallpaper.getPreferences().getBoolean("checkbox_light", Wallpaper.lightOn) && !scenery.equals(scenery_id[5])
                    && !scenery.equals(scenery_id[6])) {
                Wallpaper.lightShown = true;
                if (!Wallpaper.sprites.contains(Wallpaper.light)) {
                    Wallpaper.sprites.add(Wallpaper.light);
                }
            } else {
                Wallpaper.lightShown = false;
                if (Wallpaper.sprites.contains(Wallpaper.light)) {
                    Wallpaper.sprites.remove(Wallpaper.light);
                }
            }
        }
        if (first || property.equals("checkbox_bubbles")) {
            // The bubble setting both flags bubblesShown and keeps the bubbles in or out of the
            // draw list.
            if (Wallpaper.getPreferences().getBoolean("checkbox_bubbles", Wallpaper.bubblesOn)) {
                Wallpaper.bubblesShown = true;
                if (!Wallpaper.sprites.contains(Wallpaper.bubble)) {
                    Wallpaper.sprites.add(Wallpaper.bubble);
                }
            } else {
                Wallpaper.bubblesShown = false;
                if (Wallpaper.sprites.contains(Wallpaper.bubble)) {
                    Wallpaper.sprites.remove(Wallpaper.bubble);
                }
            }
        }
        if (first || property.equals("checkbox_vibrate_on_touch_fish")) {
            // onTouchEvent reads vibrateOnTouch before vibrating.
            if (Wallpaper.getPreferences().getBoolean("checkbox_vibrate_on_touch_fish", Wallpaper.vibrateOn)) {
                Wallpaper.vibrateOnTouch = true;
            } else {
                Wallpaper.vibrateOnTouch = false;
            }
        }
        // Re-sorted because newly added sprites were appended at the end of the list.
        Collections.sort(Wallpaper.sprites, new ZOrderComparator(new DepthKey()));
        wake();
    }

    /**
     * Removes and returns the first fish of exactly that class; returning straight after the
     * removal means the for-each iterator is never advanced over the changed list.
     */
    private Fish findInstance(ArrayList<Fish> sprites, Class spriteClass) {
        for (Fish sprite : sprites) {
            if (sprite.getClass() == spriteClass) {
                sprites.remove(sprite);
                return sprite;
            }
        }
        return null;
    }

    public void wake() {
        // Interrupting the render thread and each sprite thread cuts short any sleep in progress,
        // so the short durations take effect at once.
        Wallpaper.tickDuration = 10;
        Wallpaper.renderThread.interrupt();
        for (Sprite sprite : Wallpaper.sprites) {
            if (sprite.thread != null) {
                sprite.sleepDuration = 0;
                sprite.thread.interrupt();
            }
        }
    }

    void drawFrame(Canvas c) {
        c.save();
        if (Wallpaper.background != null) {
            // offsetX plus the drag in progress is clamped between getScrollLimit and
            // getStartOffset: with start 0, limit -500, offset -480 and pending -50, min gives
            // -530 and max gives -500.
            float xOffset = Math.max(Math.min(Wallpaper.offsetX + Wallpaper.pendingScroll, Wallpaper.getStartOffset()), Wallpaper.getScrollLimit());
            c.drawBitmap(Wallpaper.background, xOffset, 0.0f, null);
        } else {
            c.drawColor(Color.BLACK);
        }
        // Sprites paint in list order, so later entries are drawn over earlier ones.
        for (Sprite sprite : Wallpaper.sprites) {
            sprite.draw(c);
        }
        c.restore();
    }

    public void sleep() {
        // Unlike wake, nothing is interrupted here, so each thread finishes its current wait
        // before picking up the long duration.
        Wallpaper.tickDuration = 3600000;
        for (Sprite sprite : Wallpaper.sprites) {
            if (sprite.thread != null) {
                sprite.sleepDuration = 3600000;
            }
        }
    }

    void redraw() {
        SurfaceHolder surfaceHolder = getSurfaceHolder();
        Canvas c = null;
        try {
            // lockCanvas may return null when no surface is ready; the finally block posts the
            // canvas only if it was locked, even when drawFrame throws.
            c = surfaceHolder.lockCanvas();
            if (c != null) {
                drawFrame(c);
            }
        } finally {
            if (c != null) {
                surfaceHolder.unlockCanvasAndPost(c);
            }
        }
        // Removing first keeps at most one drawTask pending; while visible the next frame is
        // queued 1 ms later.
        handler.removeCallbacks(drawTask);
        // Keep scheduling frames while the wallpaper is visible.
        if (Wallpaper.visible) {
            handler.postDelayed(drawTask, 1);
        }
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        // Without this call onTouchEvent would not be delivered.
        setTouchEventsEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(drawTask);
        // Unregistering stops this engine from reacting to later preference changes.
        Wallpaper.getPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        applyPreference(key, false);
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
        // The surface's size replaces the display metrics, the scenery is reloaded and scaled to
        // it, and each shown sprite is reset to the new bounds.
        Sprite.screenHeight = height;
        Sprite.screenWidth = width;
        BitmapFactory.Options options = new BitmapFactory.Options();
        boolean loaded = false;
        while (!loaded && Wallpaper.sampleSize <= 10) {
            try {
                options.inSampleSize = Wallpaper.sampleSize;
                loadScenery(options);
                loaded = true;
            } catch (OutOfMemoryError e) {
                if (Wallpaper.background != null) {
                    Wallpaper.background.recycle();
                }
                Wallpaper.sampleSize++;
            }
        }
        for (Fish fish : Wallpaper.fishSprites) {
            fish.reset();
        }
        // The light and bubble are reset only while shown.
        if (Wallpaper.lightShown) {
            Wallpaper.light.reset();
        }
        if (Wallpaper.bubblesShown) {
            Wallpaper.bubble.reset();
        }
        redraw();
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        super.onSurfaceDestroyed(holder);
        handler.removeCallbacks(drawTask);
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        // On down, both touch fields start at the x position.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            owner.touchX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            owner.touchStartX = event.getX();
            owner.touchX = owner.touchStartX;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Touch-up acts only while visible; Sprite.touchActive stays true while the drags are
            // committed.
            if (Wallpaper.visible) {
                Sprite.touchActive = true;
                float left;
                float right;
                Iterator<Fish> localIterator = Wallpaper.fishSprites.iterator();
                while (localIterator.hasNext()) {
                    Fish fish = localIterator.next();
                    // A fish reacts only if its deltaX is below 10, the touch point lies inside it
                    // and it is not flipped; every fish then has its deltaX folded into posX.
                    if (fish.deltaX < 10.0f && fish.containsPoint(event.getX(), event.getY()) && !fish.flipped) {
                        fish.startAnimation(3000, 100.0f);
                        if (Wallpaper.vibrateOnTouch) {
                            ((Vibrator) owner.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50);
                        }
                    }
                    fish.posX += fish.deltaX;
                    fish.deltaX = 0.0f;
                }
                // The pending scroll is committed into offsetX and clamped: offset -480 plus
                // pending -50 with limit -500 ends at -500.
                Wallpaper.offsetX += Wallpaper.pendingScroll;
                if (Wallpaper.offsetX < Wallpaper.getScrollLimit()) {
                    Wallpaper.offsetX = Wallpaper.getScrollLimit();
                } else if (Wallpaper.offsetX > Wallpaper.getStartOffset()) {
                    Wallpaper.offsetX = Wallpaper.getStartOffset();
                }
                Wallpaper.pendingScroll = 0.0f;
                if (Wallpaper.bubblesShown) {
                    Wallpaper.bubble.posX += Wallpaper.bubble.deltaX;
                    // By default the bubble may sit up to two bubble widths left of the screen and
                    // reach the right edge; at the scroll limit or the start offset the matching
                    // bound becomes the bubble's position before the drag, so it cannot move
                    // further that way.
                    left = -(Bubble.bubbleBitmap.getWidth() * 2);
                    if (Wallpaper.offsetX == Wallpaper.getScrollLimit()) {
                        left = Wallpaper.bubble.posX - Wallpaper.bubble.deltaX;
                    }
                    right = Sprite.screenWidth;
                    if (Wallpaper.offsetX == Wallpaper.getStartOffset()) {
                        right = Wallpaper.bubble.posX - Wallpaper.bubble.deltaX;
                    }
                    if (Wallpaper.bubble.posX < left) {
                        Wallpaper.bubble.posX = left;
                    } else if (Wallpaper.bubble.posX > right) {
                        Wallpaper.bubble.posX = right;
                    }
                    Wallpaper.bubble.deltaX = 0.0f;
                }
                owner.touchStartX = 0.0f;
                owner.touchX = 0.0f;
                Sprite.touchActive = false;
            }
        } else {
            // Any other action, such as a cancel, clears both touch fields without committing
            // anything.
            owner.touchStartX = 0.0f;
            owner.touchX = 0.0f;
        }
        super.onTouchEvent(event);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // The visibility flag gates the frame loop and touch handling.
        Wallpaper.visible = visible;
        if (visible) {
            wake();
            redraw();
            return;
        }
        // When hidden, no further frame is queued and the threads are given long sleep durations.
        handler.removeCallbacks(drawTask);
        sleep();
    }
}
