/*
 * Opens the feedback screen from HomeActivity's drawer menu into the overlay container and
 * exercises it in one pass. A tap at the toolbar search's position must start nothing, and an
 * empty send shows a warning while the screen stays. A filled send closes the overlay and stores
 * one Parse Feedback row. On a reopened screen, back hides a shown keyboard and closes it.
 */
package io.dalvaria.Shopshopme.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.parse.ParseException;
import com.parse.ParseQuery;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.TestHost;
import io.dalvaria.Shopshopme.activities.HomeActivity;

/** The feedback screen as the home screen's drawer opens it, sending to Parse. */
public class FeedbackFragmentTest extends TestHost {

    /**
     * Idling the main looper lets the fragment transaction started by the menu action finish
     * before the overlay container is read. The container reads null once the screen has closed.
     */
    private static Fragment open(HomeActivity home) {
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_feedback, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.overlayFragmentContainer);
    }

    @Test
    public void emptyMessageIsRefusedAMessageIsSentAndBackHidesTheKeyboardAndCloses() {
        connect();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment feedback = open(home);
        View screen = feedback.getView();

        // A tap on the screen's free header space doesn't reach the toolbar's search under it.
        int[] at = new int[2];
        View search = home.findViewById(R.id.action_search);
        search.getLocationInWindow(at);
        // Down and up share one time and land 2 pixels inside the search action's right edge,
        // halfway down, in window coordinates from getLocationInWindow. They are dispatched
        // through the decor view, so the feedback overlay on top gets them the way a real touch
        // would.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            home.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                    at[0] + search.getWidth() - 2, at[1] + search.getHeight() / 2, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // No started activity means the touch stopped at the feedback screen.
        assertNull(shadowOf(home).getNextStartedActivity());

        screen.findViewById(R.id.feedback_send).performClick();
        assertEquals(home.getString(R.string.feedback_warning_1), ShadowToast.getTextOfLatestToast());
        assertSame(feedback, home.getSupportFragmentManager().findFragmentById(R.id.overlayFragmentContainer));

        // A random UUID makes the message unique, so a count of exactly 1 finds only this run's
        // row.
        String message = "Feedback " + UUID.randomUUID();
        ((EditText) screen.findViewById(R.id.editText)).setText(message);
        screen.findViewById(R.id.feedback_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.overlayFragmentContainer));
        waitUntil("the feedback in Parse", () -> {
            try {
                return ParseQuery.getQuery("Feedback").whereEqualTo("message", message).count() == 1;
            } catch (ParseException e) {
                // A failed query counts as not stored yet, so the wait goes on instead of the test
                // failing.
                return false;
            }
        });

        // The screen is opened again because the send closed the first one.
        screen = open(home).getView();
        EditText field = (EditText) screen.findViewById(R.id.editText);
        InputMethodManager keyboard = (InputMethodManager) home.getSystemService(Context.INPUT_METHOD_SERVICE);
        field.requestFocus();
        keyboard.showSoftInput(field, 0);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        // The keyboard is shown for the field first so that the back button's effect on it can be
        // seen; afterwards the keyboard must be hidden and the overlay gone.
        screen.findViewById(R.id.back_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.overlayFragmentContainer));
    }
}
