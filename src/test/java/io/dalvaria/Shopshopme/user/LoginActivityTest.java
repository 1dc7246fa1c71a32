/*
 * Exercises LoginActivity end to end in Robolectric. Each sign-in button starts a request for a
 * result, which the tests answer with a crafted result intent. The tests then check which activity
 * follows, the user kept in RealmStore, and the registration on the local HTTP backend at port
 * 18080. The helpers are static so that other tests can reach the same states. Work finishes off
 * the main thread, so checks wait with waitUntil first. A random email per test keeps users in the
 * backend and in Parse from colliding.
 */
package io.dalvaria.Shopshopme.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.parse.ParseQuery;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;
import java.util.UUID;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.TestHost;
import io.dalvaria.Shopshopme.activities.HomeActivity;
import io.dalvaria.Shopshopme.activities.TrendingActivity;
import io.dalvaria.Shopshopme.api.ApiInjector;
import io.dalvaria.Shopshopme.api.FavouritesRepository;
import io.dalvaria.Shopshopme.api.ResponseCode;
import io.dalvaria.Shopshopme.api.UserRepository;
import io.dalvaria.Shopshopme.api.storage.RealmStore;
import io.dalvaria.Shopshopme.model.Product;
import io.dalvaria.Shopshopme.model.User;
import io.dalvaria.Shopshopme.search.SearchResultActivity;

/** Signing in with Google or Facebook (through the stand-ins), or later, as each screen asks for it. */
public class LoginActivityTest extends TestHost {

    /**
     * A random UUID keeps each address unique, so a user registered by one test never matches
     * another test's lookup.
     */
    public static String newEmail() {
        return UUID.randomUUID() + "@example.com";
    }

    /** The user as a finished sign-in leaves it in the app's store. */
    public static void storeUser(String email) {
        // Saves a user directly, without the login screen; both callbacks do nothing, so callers
        // rely on the store itself rather than on a reply.
        RealmStore.getInstance(RuntimeEnvironment.getApplication()).saveUser(
                new User("Test", "User", email, "http://127.0.0.1/me.png", null, "google"),
                new ApiInjector.ResultListener() {
                    public void onResult(ResponseCode code) {
                    }

                    public void onResponse(Object o) {
                    }
                });
    }

    /** The user's favourite ids in Parse. */
    public static List<Object> parseIds(String email) {
        try {
            // Takes the first UsersFavourites object for this user and returns its PRODUCTS_IDS
            // list; when no such object exists, getFirst throws and the catch returns an empty
            // list.
            return ParseQuery.getQuery("UsersFavourites").whereEqualTo("USER_ID", email).getFirst().getList("PRODUCTS_IDS");
        } catch (Exception none) {
            return java.util.Collections.emptyList();
        }
    }

    /** The user's favourite product rows in Parse. */
    public static int parseRows(String email) {
        try {
            return ParseQuery.getQuery("FavouriteProduct").whereEqualTo("USER_ID", email).count();
        } catch (Exception notYet) {
            // -1 signals that the count query failed, distinct from a real count of zero.
            return -1;
        }
    }

    /** The search screen's product grid, loaded, with the connectivity broadcast a device keeps. */
    public static RecyclerView searchGrid() {
        connect();
        SearchResultActivity search = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("search_raw_query_string", "query=")).setup().get();
        // The grid sits inside the fragment in searchResultFragmentContainer, so it is found
        // through that fragment's view.
        RecyclerView grid = search.getSupportFragmentManager().findFragmentById(R.id.searchResultFragmentContainer)
                .getView().findViewById(R.id.recycler_view);
        // The clock moves on, so that the frame that lays the grid out is drawn.
        waitUntil("a product", () -> {
            // Each poll advances the main looper by 20 ms so that posted layout work runs;
            // position 0 has a holder only once the adapter has items and the grid is laid out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return grid.findViewHolderForAdapterPosition(0) != null;
        });
        return grid;
    }

    /**
     * setClass replaces any component already on the intent, so an intent aimed elsewhere, such as
     * the one a favourite tap starts, can be reused with its extras.
     */
    public static LoginActivity open(Intent intent) {
        return Robolectric.buildActivity(LoginActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
    }

    /** Taps the Google button and answers the sign-in request as Google would, with this account. */
    public static void signInWithGoogle(LoginActivity login, String email) {
        login.findViewById(R.id.google_button).performClick();
        // The button starts a request for a result, and its intent is taken back so the reply can
        // be matched to it.
        Intent request = shadowOf(login).getNextStartedActivityForResult().intent;
        // The reply carries the account in the extras id, idToken, email, givenName, familyName
        // and photoUrl; givenName Gina is what later shows up as the stored first name.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("id", "g-" + email)
                .putExtra("idToken", "token").putExtra("email", email).putExtra("givenName", "Gina")
                .putExtra("familyName", "Gee").putExtra("photoUrl", "http://127.0.0.1/gina.png"));
        // Sign-in completes asynchronously, and the activity finishing marks success, so the
        // helper waits for it.
        waitUntil("signed in", login::isFinishing);
    }

    static void assertSignedInAndRegistered(LoginActivity login, Class<?> next, String email, String name) throws Exception {
        assertEquals(next.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(email, RealmStore.getInstance(login).getUserEmail());
        assertEquals(name, RealmStore.getInstance(login).getUserFirstName());
        // Reads the backend's whole user list (the \A delimiter matches only at the start of
        // input, so next() returns the entire body) and checks that the email was registered.
        assertTrue(new Scanner(new URL("http://127.0.0.1:18080/api/users").openStream()).useDelimiter("\\A").next().contains(email));
    }

    @Test
    public void googleSignInRegistersAndKeepsTheUserThenGoesHome() throws Exception {
        String email = newEmail();
        LoginActivity login = open(new Intent());
        signInWithGoogle(login, email);
        assertSignedInAndRegistered(login, HomeActivity.class, email, "Gina");
    }

    @Test
    public void facebookSignInFromTrendingGoesBackToTrending() throws Exception {
        String email = newEmail();
        // EXTRA_IS_FROM_TRENDING makes the screen go back to TrendingActivity after sign-in
        // instead of HomeActivity.
        LoginActivity login = open(new Intent().putExtra(LoginActivity.EXTRA_IS_FROM_TRENDING, true));
        login.findViewById(R.id.facebook_login_button).performClick();
        Intent request = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals("com.facebook.login.LOGIN", request.getAction());
        // The reply carries an access token and a graph_me JSON profile whose first_name Fay
        // becomes the stored first name.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("access_token", "fb")
                .putExtra("graph_me", "{\"id\":\"7\",\"first_name\":\"Fay\",\"last_name\":\"Bee\",\"email\":\"" + email
                        + "\",\"picture\":{\"data\":{\"url\":\"http://127.0.0.1/fay.png\"}}}"));
        waitUntil("signed in", login::isFinishing);
        assertSignedInAndRegistered(login, TrendingActivity.class, email, "Fay");
    }

    @Test
    public void registerLaterGoesHomeWithoutAUser() {
        LoginActivity login = open(new Intent());
        // Skipping sign-in finishes at once, with no wait, and keeps no user.
        login.findViewById(R.id.register_later_button).performClick();
        assertTrue(login.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertFalse(RealmStore.getInstance(login).hasUser());
    }

    @Test
    public void signingInFromAHeartFavouritesThatProductForTheNewUser() {
        RecyclerView grid = searchGrid();
        // Tapping a heart with no user signed in starts a request for a result, and its intent
        // carries the product under product_id.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.buttonFavorite).performClick();
        Intent asked = shadowOf((Activity) grid.getContext()).getNextStartedActivityForResult().intent;
        Product product = asked.getParcelableExtra("product_id");

        // A copy of that intent keeps the product extra, and with it the register-later button is
        // hidden.
        LoginActivity login = open(new Intent(asked));
        assertEquals(View.GONE, login.findViewById(R.id.register_later_button).getVisibility());
        String email = newEmail();
        signInWithGoogle(login, email);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // After RESULT_OK, the favourite reaches Parse in the background; the wait needs both the
        // product's id in the user's list and exactly one FavouriteProduct row.
        waitUntil("the favourite in Parse", () -> parseIds(email).contains(product.get_id()) && parseRows(email) == 1);
    }

    @Test
    public void aRegistrationTheBackendRefusesPassesItsCodeOn() {
        // A one-element array lets the anonymous listener record the answer. Null means no answer
        // yet, and onResponse writes 200, so a success would fail the final assertion.
        Integer[] code = new Integer[1];
        new UserAuthService(new UserRepository(RuntimeEnvironment.getApplication()),
                new FavouritesRepository(RuntimeEnvironment.getApplication())).registerUser(
                new User("No", "Email", "", "", null, "facebook"), new ApiInjector.ResultListener() {
                    public void onResult(ResponseCode result) {
                        code[0] = result.getCode();
                    }

                    public void onResponse(Object o) {
                        code[0] = 200;
                    }
                });
        waitUntil("the answer", () -> code[0] != null);
        // The refusal arrives through onResult, where the test expects code 0.
        assertEquals(0, (int) code[0]);
    }

    @Test
    public void failedGoogleSignInSaysSoAndStays() {
        LoginActivity login = open(new Intent());
        login.findViewById(R.id.google_button).performClick();
        Intent request = shadowOf(login).getNextStartedActivityForResult().intent;
        // A cancelled reply with no data stands for a failed sign-in: the screen shows the offline
        // error toast, stays open and stores no user.
        shadowOf(login).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals(login.getString(R.string.ofline_error_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(RealmStore.getInstance(login).hasUser());
    }
}
