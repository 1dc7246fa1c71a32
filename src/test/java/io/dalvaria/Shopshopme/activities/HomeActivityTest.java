/*
 * Checks that HomeActivity's bottom navigation and drawer drive the right pages and screens, all
 * in one test on one activity instance. The bottom items are tapped in a fixed order, and each tap
 * is checked against both the pager page and the bottom selection. Trending is then tapped and the
 * pager is moved by hand. After that, the drawer is opened from the toolbar and its menu items are
 * run one by one. The static settle helper has to run after each drawer open or close, because the
 * drawer only reaches its end state as frames are drawn.
 */
package io.dalvaria.Shopshopme.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.TestHost;
import io.dalvaria.Shopshopme.fragments.FeedbackFragment;
import io.dalvaria.Shopshopme.settings.SettingsActivity;
import io.dalvaria.Shopshopme.user.LoginActivity;

/** Home's bottom navigation and drawer, through the listeners HomeActivity sets on them. */
public class HomeActivityTest extends TestHost {

    /** Runs the drawer's slide: it moves as the window is drawn. */
    private static void settle(HomeActivity home) {
        // Each round draws the whole window once and then advances the main looper by 100 ms. Ten
        // rounds give the slide about one second of simulated time to finish.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) {
            home.getWindow().getDecorView().draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void bottomNavigationSwitchesPagesAndTheDrawerOpensTheOtherScreens() {
        connect();
        // setup() takes the activity through create, start and resume, so the listeners on the
        // navigation views are in place before any click.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager pages = (ViewPager) home.findViewById(R.id.homeViewPager);
        BottomNavigationView bottom = (BottomNavigationView) home.findViewById(R.id.bottom_navigation);
        // Each item maps to the page at the same index in expected: explore to 1, collections to
        // 2, favourites to 3 and home to 0. Home comes last so that the selection is on home when
        // Trending is checked.
        int[] items = {R.id.nav_explore, R.id.nav_collections, R.id.nav_favourites, R.id.nav_home};
        int[] expected = {1, 2, 3, 0};
        for (int i = 0; i < items.length; i++) {
            home.findViewById(items[i]).performClick();
            assertEquals(expected[i], pages.getCurrentItem());
            assertEquals(items[i], bottom.getSelectedItemId());
        }
        // Trending opens its own screen and leaves the page; paging moves the bottom selection.
        home.findViewById(R.id.nav_trending).performClick();
        // getNextStartedActivity removes the intent it returns, so later reads only see activities
        // started after this one.
        assertEquals(TrendingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.id.nav_home, bottom.getSelectedItemId());
        // Page 2 is the page that nav_collections selects in the table above, so moving the pager
        // by hand must move the bottom selection to that item.
        pages.setCurrentItem(2);
        assertEquals(R.id.nav_collections, bottom.getSelectedItemId());

        // The toolbar's menu button opens the drawer; its items open the other screens and close it.
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        // The toolbar's navigation button is found by its content description, the drawer_open
        // string, rather than by an id.
        ArrayList<View> toggle = new ArrayList<>();
        home.findViewById(R.id.toolbar).findViewsWithText(toggle, home.getString(R.string.drawer_open),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Only the first view that matches is clicked.
        toggle.get(0).performClick();
        settle(home);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        Menu menu = ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu();
        // Settings is started for a result, so its intent is read from the for-result record
        // rather than from the plain started-activity queue.
        menu.performIdentifierAction(R.id.nav_settings, 0);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
        menu.performIdentifierAction(R.id.nav_sign_in, 0);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        menu.performIdentifierAction(R.id.nav_feedback, 0);
        // Draining the looper lets the posted fragment transaction put FeedbackFragment into the
        // overlay container.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.overlayFragmentContainer) instanceof FeedbackFragment);
        settle(home);
        // isDrawerVisible is false only once the drawer has fully slid away, which is a stricter
        // check than isDrawerOpen.
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));
    }
}
