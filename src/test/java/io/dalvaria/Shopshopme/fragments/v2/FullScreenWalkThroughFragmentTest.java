/*
 * Checks through HomeActivity that the explore tab's walkthrough dialog, found by the tag
 * "walkthrough", shows on the first visit only and shows again once a language is chosen in
 * settings. openExplore clicks the explore navigation item, idles the main looper so the dialog
 * transaction runs, and returns whatever fragment holds the tag, which is null once the tip has
 * been seen. The language change is traced through the real intents: the result of
 * SettingsActivity is fed back into home, and the activity that home then starts is built as the
 * restarted screen.
 */
package io.dalvaria.Shopshopme.fragments.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.TestHost;
import io.dalvaria.Shopshopme.activities.HomeActivity;
import io.dalvaria.Shopshopme.settings.SettingsActivity;

/** The explore tab's full-screen tip: once per language, closed with "OK, got it". */
public class FullScreenWalkThroughFragmentTest extends TestHost {

    private static DialogFragment openExplore(HomeActivity home) {
        home.findViewById(R.id.nav_explore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("walkthrough");
    }

    @Test
    public void tipShowsOncePerLanguageAndClosesWithOkGotIt() {
        connect();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DialogFragment tip = openExplore(home);
        assertTrue(tip.getDialog().isShowing());
        assertEquals(home.getString(R.string.allShopsWalkthrough),
                ((TextView) tip.getDialog().findViewById(R.id.WalkthroughText)).getText().toString());
        tip.getDialog().findViewById(R.id.okGotItBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("walkthrough"));

        home.findViewById(R.id.nav_home).performClick();
        // Leaving and coming back finds no dialog, and neither does a second HomeActivity, so the
        // seen state outlives the activity instance.
        assertNull(openExplore(home));
        assertNull(openExplore(Robolectric.buildActivity(HomeActivity.class).setup().get()));

        // Arabic chosen in settings: home starts afresh and the tip shows once more.
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        ShadowActivity.IntentForResult toSettings = shadowOf(home).getNextStartedActivityForResult();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, toSettings.intent).setup().get();
        settings.finishWithLanguage(1000);
        // receiveResult hands the settings activity's own result code and data to home, as the
        // system would on return.
        shadowOf(home).receiveResult(toSettings.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        Intent restart = shadowOf(home).getNextStartedActivity();
        HomeActivity arabic = Robolectric.buildActivity(HomeActivity.class, restart).setup().get();
        assertTrue(openExplore(arabic).getDialog().isShowing());
    }
}
