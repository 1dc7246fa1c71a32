/*
 * Drives the first launch end to end. It starts the manifest's launcher activity with the launch
 * intent, taps through the intro cards and the register-later button, and waits for the dashboard
 * to load. It then checks that a second launch skips the intro.
 */
package io.dalvaria.Shopshopme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.dalvaria.Shopshopme.activities.HomeActivity;
import io.dalvaria.Shopshopme.user.LoginActivity;

/** The app started from its launcher, as Android starts it, through to the home screen. */
public class AppStartTest extends TestHost {

    /**
     * Takes the intent the previous activity started, which the shadow removes from its queue. It
     * checks that the intent names the expected class, then creates and resumes that activity from
     * it.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void firstStartGoesThroughTheIntroAndSignInToTheLoadedHomeScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The sticky connectivity broadcast is sent before the first activity is built, so
        // receivers registering during setup get it at once.
        connect();
        AppCompatActivity intro = (AppCompatActivity) Robolectric
                .buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(AppCompatActivity.class), launch)
                .setup().get();

        ViewPager cards = (ViewPager) intro.findViewById(R.id.cardsViewPager);
        assertEquals(6, cards.getAdapter().getCount());
        // Six taps for six cards: five move on to the next card, and the sixth, on the last card,
        // leaves the intro for LoginActivity.
        for (int i = 0; i < 6; i++) {
            intro.findViewById(R.id.button_intro_next).performClick();
        }
        LoginActivity login = follow(intro, LoginActivity.class);

        login.findViewById(R.id.register_later_button).performClick();
        HomeActivity home = follow(login, HomeActivity.class);
        waitUntil("the dashboard", () -> {
            RecyclerView sections = (RecyclerView) home.findViewById(R.id.recycler_view);
            return sections != null && sections.getAdapter() != null && sections.getAdapter().getItemCount() > 0
                    && home.findViewById(R.id.displayingResponseLayout).getVisibility() == View.VISIBLE;
        });

        // Later starts go straight to the home screen.
        Activity again = Robolectric.buildActivity(IntroActivity.class, launch).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
