/*
 * Runs the wallpaper end to end under Robolectric with native graphics on a 360×640 dp xxhdpi
 * screen, 1080×1920 px. It creates the service and engine and makes the surface and visibility
 * callbacks in the order a host makes them. It then lets the scene animate, renders one frame to a
 * PNG and finally opens the settings screen against the running scene.
 */
package unnamed;

import alpha.aquarium.free.livewallpaper.SettingsActivity;
import alpha.aquarium.free.livewallpaper.Wallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the wallpaper picker's part with Robolectric as the host. Run by
 * `mvn test -Dtest=StartWallpaper`; it writes one frame to target/wallpaper.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartWallpaper {

    @Test
    public void start() throws Exception {
        Wallpaper wallpaper = Robolectric.setupService(Wallpaper.class);
        WallpaperEngine engine = (WallpaperEngine) wallpaper.onCreateEngine();
        SurfaceHolder holder = engine.getSurfaceHolder();
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        // The surface size must match the qualifiers' 1080×1920 px screen, the same size as the
        // frame bitmap below.
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 1920);
        engine.onVisibilityChanged(true);
        // Fifty rounds of a 10 ms sleep plus 10 ms of looper time let the sprite threads move
        // while the posted frames run, about half a second of motion.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        Bitmap frame = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // The frame is drawn into an offscreen bitmap rather than the surface, so it can be saved
        // as a PNG.
        engine.drawFrame(new Canvas(frame));
        // The path is relative to the working directory, so the target directory has to exist, as
        // it does under a Maven build.
        try (FileOutputStream out = new FileOutputStream("target/wallpaper.png")) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.buildActivity(SettingsActivity.class).setup().visible();
    }
}
