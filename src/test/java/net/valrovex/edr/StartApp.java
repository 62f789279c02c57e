/*
 * Runs the whole first start to the home screen on a fixed 360x640 dp xhdpi screen with native
 * graphics, so the decor view can be drawn into a real bitmap. It waits for the lists, logs every
 * shown text, then renders the decor view to a PNG.
 */
package net.valrovex.edr;

import static net.valrovex.edr.AppDriver.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.valrovex.edr.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: the replacement server, then the app from its launcher activity as a user starts it
 * the first time, to the home screen; prints what the screen shows and writes target/screenshots/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws IOException {
        System.out.println("replacement server: " + server().baseUrl());
        MainActivity home = firstStartToHome();
        View root = home.getWindow().getDecorView();
        // More than eight shown texts is taken as the lists having filled in.
        waitUntil("the home screen's lists", () -> shownTexts(root).size() > 8);
        advance(1000);
        System.out.println("home screen (" + home.getClass().getSimpleName() + ") shows:");
        for (String text : shownTexts(root)) {
            System.out.println("  " + text);
        }
        // Runs whatever is still queued on the main looper, so layout is done before drawing.
        shadowOf(Looper.getMainLooper()).idle();
        // The bitmap takes the decor view's laid-out size, and mkdirs below creates
        // target/screenshots when it does not exist yet.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/home.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }
}
