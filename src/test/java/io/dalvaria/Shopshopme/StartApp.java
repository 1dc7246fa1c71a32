/*
 * Launches the app the way a device would and captures the screen it ends on. It reads the launch
 * intent from the package manager, builds that activity, and lets the main looper and background
 * work run. It then replays the requested taps and draws the window to a PNG.
 */
package io.dalvaria.Shopshopme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): runs the app as Android would, under Robolectric. The manifest gives the
 * Application class and the launcher activity; the first screen loads and is drawn to
 * target/start.png. -Dtaps=id1,id2,... taps those views (by resource id name) in turn, as a person
 * would, following each activity the app starts, and draws the screen reached instead.
 * Not part of the test run (surefire excludes it unless named with -Dtest).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends TestHost {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // With no launcher in the manifest there is nothing to start, so the run only reports that
        // and passes.
        if (launch == null) {
            System.out.println("The manifest names no launcher activity.");
            return;
        }
        System.out.println("Application: " + context.getClass().getName());
        System.out.println("Launcher: " + launch.getComponent().getClassName());
        connect();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        settle();
        String taps = System.getProperty("taps", "");
        // An empty property gives no taps; splitting an empty string would instead yield one empty
        // name.
        for (String tap : taps.isEmpty() ? new String[0] : taps.split(",")) {
            // Spaces around each name are trimmed first. getIdentifier returns 0 when no id has
            // that name.
            int id = context.getResources().getIdentifier(tap.trim(), "id", context.getPackageName());
            System.out.println("Tap: " + tap);
            activity.findViewById(id).performClick();
            settle();
            // Only an activity started by the tap is followed; otherwise the next tap goes to the
            // same screen.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                System.out.println("Started: " + next.getComponent().getClassName());
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                settle();
            }
        }
        View root = activity.getWindow().getDecorView();
        // Width and height are at least 1 because createBitmap rejects a zero size, which a window
        // not yet laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of " + activity.getClass().getName() + ": " + png.getAbsolutePath());
    }

    private static void settle() throws InterruptedException {
        // 50 rounds of idling the main looper, then sleeping 100 ms, give background work about
        // five seconds to post its results back.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }
}
