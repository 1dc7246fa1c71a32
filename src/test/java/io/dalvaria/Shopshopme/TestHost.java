package io.dalvaria.Shopshopme;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.parse.ParseReset;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Base of the app's Robolectric tests. Plays the host's part: the sticky connectivity broadcast, a
 * running main looper, and one Parse initialisation per Application (Robolectric makes one a test).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestHost {

    @After
    public void resetParse() {
        ParseReset.reset();
    }

    /** The sticky CONNECTIVITY_ACTION a device keeps, which NetworkStateReceivers get as they register. */
    public static void connect() {
        Context context = RuntimeEnvironment.getApplication();
        context.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for " + what);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
