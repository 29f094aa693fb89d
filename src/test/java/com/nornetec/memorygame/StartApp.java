package com.nornetec.memorygame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app: the manifest's launcher activity under Robolectric, run past the menu's 4.5 s,
 * with its window saved as target/start.png. Run with
 * {@code mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Resolved through the manifest, so the test starts whichever activity is the launcher.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> activityClass =
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(activityClass, launch).setup().get();
        // 7 s goes past the menu's 4.5 s intro.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7000));

        View window = activity.getWindow().getDecorView();
        // The window is measured and laid out at a fixed 480×800 so drawing has a size; the bitmap
        // matches it.
        window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // The first frame starts the menu's animations; the second, 3 s on, shows where they end.
        drawAt(window, bitmap);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        drawAt(window, bitmap);
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    /** Draws the window at the clock's time, as a frame would, so animations advance. */
    private static void drawAt(View window, Bitmap bitmap) {
        // Animations read the drawing time from the attach info, so it is set to the looper's
        // clock through hidden fields before each draw.
        Object attachInfo = ReflectionHelpers.getField(window, "mAttachInfo");
        ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
        window.draw(new Canvas(bitmap));
    }
}
