/*
 * Follows the app's launch chain by polling each screen for the next Intent it starts and building
 * that activity with Robolectric. When no screen starts another for a while, it prints the visible
 * texts of the last screen and renders its decor view into a PNG.
 */
package iptv.av.com.avatariptvtv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import iptv.av.com.avatariptvtv.Activity.SplashActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its launcher would, against the stand-in servers: not a test of the suite,
 * run by name (see README). Prints the screen the app settles on and saves it as target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Activity screen = Robolectric.setupActivity(SplashActivity.class);
        // Each pass advances the main looper by 30 ms and sleeps 30 ms of real time for background
        // work. A new screen sets i to 0, and the loop's increment makes it 1, so the loop ends
        // only after about 100 passes with no further start, which is at least 3 s of real sleep.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                // The class is loaded by name, so any activity in the chain can be built from its
                // own Intent with its extras.
                Class<? extends Activity> started = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                screen = Robolectric.buildActivity(started, next).setup().get();
                i = 0;
            }
            Thread.sleep(30);
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("On screen: " + screen.getClass().getSimpleName());
        printTexts(root);
        // The bitmap takes the decor view's laid-out size, and native graphics mode makes draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start-screen.png");
    }

    private static void printTexts(View view) {
        // A hidden view is skipped along with all its children, so only what a user could see gets
        // printed.
        if (!view.isShown()) {
            return;
        }
        // TextView subclasses such as buttons and edit fields print with their own class name and
        // any hint; other groups recurse into their children.
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println("  " + view.getClass().getSimpleName() + ": " + text.getText()
                    + (text.getHint() == null ? "" : " [hint: " + text.getHint() + "]"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
