/*
 * Gives every Robolectric test the same starting point. install resets app-wide state and grants
 * permissions before each test, and resetParse clears Parse afterwards. The static helpers supply
 * connectivity and let tests wait for asynchronous results.
 */
package io.dalvaria.Shopshopme;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.parse.ParseReset;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import io.dalvaria.Shopshopme.api.storage.RealmStore;

/**
 * Base of the app's Robolectric tests. Plays the host's part: a freshly installed app for each test, the sticky
 * connectivity broadcast, a running main looper, and one Parse initialisation per Application (Robolectric makes
 * one a test, in one process).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestHost {

    /**
     * The app as installed: an empty app store (RealmStore is process-wide), the manifest's network permissions
     * granted, and ButterKnife taking clicks (after each click it turns them off until a task it posts runs,
     * which a test ending right after the click never runs).
     */
    @Before
    public void install() {
        // Clearing the static instance keeps the previous test's store from being handed out
        // again.
        ReflectionHelpers.setStaticField(RealmStore.class, "instance", null);
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        // Runs after the grant, so any queue built from here on is built with ACCESS_NETWORK_STATE
        // held.
        ParseReset.dropEventuallyQueue();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void resetParse() {
        ParseReset.reset();
    }

    /** The sticky CONNECTIVITY_ACTION a device keeps, which NetworkStateReceivers get as they register. */
    public static void connect() {
        Context context = RuntimeEnvironment.getApplication();
        // EXTRA_NO_CONNECTIVITY false reports the network as up.
        context.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // The deadline is 20 seconds. The condition is checked after each idle and before the
        // timeout test, so it still passes if it first holds on the last round.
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
                // The 50 ms sleep lets other threads deliver results between idles. An interrupt
                // ends the wait as a test failure.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
