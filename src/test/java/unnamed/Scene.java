/*
 * Resets the wallpaper's static scene between tests and starts it as the host would. service()
 * stops the render thread and every fish thread, clears the shared fields and builds the service.
 * engine() then creates and attaches an engine. Tests write settings between the two calls, so
 * that engine creation reads them.
 */
package unnamed;

import alpha.aquarium.free.livewallpaper.Wallpaper;

import android.content.SharedPreferences;

import org.robolectric.Robolectric;

/**
 * Starts the wallpaper as the host does, on a fresh scene: the scene lives in statics that
 * outlast a test.
 */
final class Scene {

    static Wallpaper wallpaper;

    /** Clears the scene and starts the service; its settings can be written before engine(). */
    static SharedPreferences service() throws InterruptedException {
        Thread loop = Wallpaper.renderThread;
        // The field is cleared before the interrupt, and join waits for the loop to end, so an old
        // loop never draws into the next scene.
        Wallpaper.renderThread = null;
        if (loop != null) {
            loop.interrupt();
            loop.join();
        }
        if (Wallpaper.fishSprites != null) {
            // Each fish is marked removed before its thread is interrupted, so its loop sees both
            // signals.
            for (Object fish : Wallpaper.fishSprites) {
                ((Fish) fish).removed = true;
                ((Fish) fish).thread.interrupt();
            }
        }
        Wallpaper.fishSprites = null;
        Wallpaper.fishTypes = null;
        Wallpaper.background = null;
        Wallpaper.offsetX = 0;
        Wallpaper.pendingScroll = 0;
        Wallpaper.visible = false;
        Wallpaper.setPreferences(null);
        wallpaper = Robolectric.setupService(Wallpaper.class);
        return wallpaper.getSharedPreferences(Wallpaper.preferencesName, 0);
    }

    static WallpaperEngine engine() {
        WallpaperEngine engine = (WallpaperEngine) wallpaper.onCreateEngine();
        // onCreate is what loads settings and fills the scene, so tests that need the scene must
        // call this.
        engine.onCreate(engine.getSurfaceHolder());
        return engine;
    }

    static WallpaperEngine start() throws InterruptedException {
        service();
        return engine();
    }

    static int count(Class fishClass) {
        int n = 0;
        // Iterates a snapshot array, so fish threads changing the list do not disturb the count.
        // Only exact classes match; subclasses are not counted.
        for (Object fish : Wallpaper.fishSprites.toArray()) {
            n += fish.getClass() == fishClass ? 1 : 0;
        }
        return n;
    }
}
