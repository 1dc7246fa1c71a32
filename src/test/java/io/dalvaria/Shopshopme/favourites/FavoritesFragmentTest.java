/*
 * Drives the home screen's favourites tab through Robolectric against Parse. openTab selects the
 * tab from the bottom bar and fetches the pager's fragment, and like stores a favourite for a user
 * straight through the repository. loadedGrid and card wait for the grid and lay it out so that
 * single cards can be clicked. The tests sign in through LoginActivity and relay its result,
 * detach and reattach the fragment and compare the registered receivers, and close the screen
 * before a load ends. They also open details or a toast from cards and delete a favourite through
 * its dialog. Each test's email comes from newEmail.
 */
package io.dalvaria.Shopshopme.favourites;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static io.dalvaria.Shopshopme.user.LoginActivityTest.*;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.TestHost;
import io.dalvaria.Shopshopme.activities.HomeActivity;
import io.dalvaria.Shopshopme.model.Product;
import io.dalvaria.Shopshopme.productDetails.ProductDetailsActivity;
import io.dalvaria.Shopshopme.user.LoginActivity;

/** The favourites tab, page 3 of the home screen, against Parse. */
public class FavoritesFragmentTest extends TestHost {

    static FavoritesFragment openTab(HomeActivity home) {
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_favourites);
        // The tag follows the "android:switcher:<pager id>:<position>" form that
        // FragmentPagerAdapter gives its pages, so position 3 of homeViewPager is found without a
        // reference to the adapter. The cast fails if that page holds another fragment type.
        return (FavoritesFragment) home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.homeViewPager + ":3");
    }

    /**
     * Both conditions must hold together: the empty-state layout is visible and its message equals
     * the given string resource, so a message left from an earlier state does not end the wait.
     */
    static void waitForMessage(FavoritesFragment tab, int message) {
        waitUntil("the message", () -> tab.getView().findViewById(R.id.noDataFoundLayout).getVisibility() == View.VISIBLE
                && tab.getString(message).equals(((TextView) tab.getView().findViewById(R.id.error_message)).getText().toString()));
    }

    /**
     * The id goes in as both the first and second constructor argument, which lets card() find a
     * product's card by its title text equalling the id. Every product gets price 1.0 and source
     * Sport Zone.
     */
    public static Product product(String id) {
        return new Product(id, id, 1.0, "http://127.0.0.1:18080/images/p001.png", "Sport Zone");
    }

    /** Likes the product for this user in Parse, as a heart does on any device, and waits until Parse has it. */
    public static void like(Product product, String email) {
        new io.dalvaria.Shopshopme.api.favourites.FavouritesRepository(RuntimeEnvironment.getApplication())
                .addFavourite(product, email);
        // Checking both parseIds and parseRows waits until the stored favourite can be read back
        // for this email, so the screen under test finds it when it loads.
        waitUntil("the favourite in Parse", () -> parseIds(email).contains(product.get_id()) && parseRows(email) > 0);
    }

    /**
     * Waits for an adapter holding exactly count items while the response layout shows, then lays
     * the grid out by hand so that card() can look through its bound children.
     */
    static RecyclerView loadedGrid(FavoritesFragment tab, int count) {
        RecyclerView grid = tab.getView().findViewById(R.id.recycler_view);
        waitUntil(count + " favourites", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == count
                && tab.getView().findViewById(R.id.displayingResponseLayout).getVisibility() == View.VISIBLE);
        // The 0 specs measure unspecified, and the 1080 by 1920 layout gives the RecyclerView a
        // size to bind cards into, so getChildCount() sees them.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    /**
     * Only children currently attached to the grid are searched, so a card outside the laid-out
     * area is not found and the lookup fails with an AssertionError naming the id.
     */
    static View card(RecyclerView grid, String productId) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View card = grid.getChildAt(i);
            if (((TextView) card.findViewById(R.id.productTitleTV)).getText().toString().equals(productId)) {
                return card;
            }
        }
        throw new AssertionError("no card " + productId);
    }

    @Test
    public void signedOutTabOffersSignInAndLoadsAfterIt() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FavoritesFragment tab = openTab(home);
        waitForMessage(tab, R.string.favorites_not_authorized);
        tab.getView().findViewById(R.id.sign_in_button).performClick();
        // The sign-in button starts an activity for result from home, and the recorded intent is
        // used both to open LoginActivity and to address the answer back.
        Intent asked = shadowOf(home).getNextStartedActivityForResult().intent;

        LoginActivity login = open(new Intent(asked));
        signInWithGoogle(login, newEmail());
        // The login screen's result code and data reach home as the answer to the recorded
        // request. A new user has no favourites, so the tab must then show the no-products message
        // and hide the sign-in button.
        shadowOf(home).receiveResult(asked, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        waitForMessage(tab, R.string.favorites_no_products);
        assertEquals(View.GONE, tab.getView().findViewById(R.id.sign_in_button).getVisibility());
    }

    @Test
    public void aRecreatedViewListensOnceAndNotWhileGone() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FavoritesFragment tab = openTab(home);
        waitForMessage(tab, R.string.favorites_not_authorized);
        // The application's receiver count is taken while the view exists. After a detach, a
        // connectivity change and a reattach it must be unchanged, so the reattached view leaves
        // no extra receiver registered.
        int receivers = shadowOf(home.getApplication()).getRegisteredReceivers().size();
        home.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        // A connectivity change while the view is gone.
        connect();
        // Idling the main looper runs the queued connectivity work while the fragment has no view,
        // so an exception from that work surfaces here.
        shadowOf(Looper.getMainLooper()).idle();
        home.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        waitForMessage(tab, R.string.favorites_not_authorized);
        assertEquals(receivers, shadowOf(home.getApplication()).getRegisteredReceivers().size());
    }

    @Test
    public void anAnswerArrivingAfterTheScreenClosedIsDropped() {
        storeUser(newEmail());
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        openTab(home.get());
        // The activity is destroyed right after the tab starts loading for a stored user, so the
        // load's answer arrives after the screen has closed.
        home.pause().stop().destroy();
        // Parse's answer, that the user has no favourites, comes now.
        long end = System.currentTimeMillis() + 2000;
        waitUntil("the answer", () -> System.currentTimeMillis() > end);
    }

    @Test
    public void favouritesShowInTwoColumnsAndOnlyOnlineOnesOpen() {
        String email = newEmail();
        storeUser(email);
        like(product("p001"), email);
        // A random id gives a favourite that only this run stores. Tapping it must show the
        // not-available toast, while p001 opens ProductDetailsActivity with its id in PRODUCTID.
        String gone = "gone-" + UUID.randomUUID();
        like(product(gone), email);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView grid = loadedGrid(openTab(home), 2);
        assertEquals(2, ((StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount());
        card(grid, "p001").performClick();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("p001", details.getStringExtra("PRODUCTID"));
        card(grid, gone).performClick();
        assertEquals(home.getString(R.string.productNotAbailable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removingAFavouriteAsksThenDropsItFromTheGridAndParse() {
        String email = newEmail();
        storeUser(email);
        like(product("p003"), email);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FavoritesFragment tab = openTab(home);
        card(loadedGrid(tab, 1), "p003").findViewById(R.id.buttonDeleteFavorite).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitForMessage(tab, R.string.favorites_no_products);
        waitUntil("gone from Parse", () -> !parseIds(email).contains("p003") && parseRows(email) == 0);
    }
}
