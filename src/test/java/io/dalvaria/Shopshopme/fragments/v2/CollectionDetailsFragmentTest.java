/*
 * Opens CollectionDetailsActivity the way a collection tap does, with the collection's key in
 * COLLECTION_NAME, and reads its fragment from the container. The tests check a collection's
 * title, description and two-column product grid, and that a product tap opens
 * ProductDetailsActivity. A heart tap from a signed-out user must start LoginActivity for result.
 * One test completes a Google sign-in and relays the result until the heart shows as filled.
 * Others recreate the screen, and load an unknown key that leads to the error and retry states.
 */
package io.dalvaria.Shopshopme.fragments.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.UUID;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.TestHost;
import io.dalvaria.Shopshopme.activities.CollectionDetailsActivity;
import io.dalvaria.Shopshopme.explore.ExploreFragmentTest;
import io.dalvaria.Shopshopme.model.Product;
import io.dalvaria.Shopshopme.productDetails.ProductDetailsActivity;
import io.dalvaria.Shopshopme.user.LoginActivity;

/** CollectionDetailsActivity as a collection tap opens it, against the backend replacement. */
public class CollectionDetailsFragmentTest extends TestHost {

    static CollectionDetailsActivity open(String name) {
        return screen(name).get();
    }

    /**
     * connect() runs before the build so the screen's first load happens while connected. setup()
     * takes the activity through its start-up to visible, using the intent that carries the key.
     */
    static ActivityController<CollectionDetailsActivity> screen(String name) {
        connect();
        return Robolectric.buildActivity(CollectionDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CollectionDetailsActivity.class).putExtra("COLLECTION_NAME", name)).setup();
    }

    /**
     * The fragment is looked up again on each call, since recreation replaces it.
     */
    static CollectionDetailsFragment details(CollectionDetailsActivity activity) {
        return (CollectionDetailsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.collectionDetailsFragmentContainer);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void collectionShowsItsQueryProductsInTwoColumnsWithDetailsAndSignInForHearts() {
        CollectionDetailsActivity activity = open("home-refresh");
        View root = details(activity).getView();
        RecyclerView grid = ExploreFragmentTest.list(details(activity), 7);
        assertEquals("Home Refresh", text(root, R.id.collectionTitleTV));
        assertEquals("Furniture, lighting and kitchen pieces.", text(root, R.id.collectionDescriptionTV));
        assertEquals(2, ((StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount());

        View first = ExploreFragmentTest.row(grid, 0);
        first.performClick();
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        // The product id sent to the details screen is kept so it can be matched against the
        // product carried by the sign-in request below.
        String id = product.getStringExtra("PRODUCTID");

        // While the user is signed out, a heart tap starts LoginActivity for result with
        // EXTRA_IS_FROM_FAVOURITE set and the tapped Product under product_id.
        first.findViewById(R.id.buttonFavorite).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), request.intent.getComponent().getClassName());
        assertTrue(request.intent.getBooleanExtra(LoginActivity.EXTRA_IS_FROM_FAVOURITE, false));
        assertEquals(id, ((Product) request.intent.getParcelableExtra("product_id")).get_id());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, request.intent).setup().get();
        login.findViewById(R.id.google_button).performClick();
        Intent google = shadowOf(login).getNextStartedActivityForResult().intent;
        // The Google sign-in's answer is given as RESULT_OK with profile extras. The random email
        // gives a new user on each run, and the login screen must finish with RESULT_OK.
        shadowOf(login).receiveResult(google, Activity.RESULT_OK, new Intent().putExtra("id", "1")
                .putExtra("email", UUID.randomUUID() + "@example.com").putExtra("givenName", "Ada")
                .putExtra("familyName", "Lovelace").putExtra("photoUrl", "http://127.0.0.1/a.png"));
        waitUntil("sign-in", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        // The login result is delivered to the collection screen as the answer to its request. The
        // first row's heart must then change to ic_favorite_white_24dp, which is read through the
        // shadow's source resource id.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        waitUntil("heart", () -> shadowOf(((android.widget.ImageView) ExploreFragmentTest.row(grid, 0)
                .findViewById(R.id.buttonFavorite)).getDrawable()).getCreatedFromResId() == R.drawable.ic_favorite_white_24dp);
    }

    @Test
    public void collectionWithoutQueryShowsItsOwnProductsAndAsksForSignInOnHearts() {
        CollectionDetailsActivity activity = open("staff-picks");
        RecyclerView grid = ExploreFragmentTest.list(details(activity), 6);
        assertEquals("Staff Picks", text(details(activity).getView(), R.id.collectionTitleTV));
        ExploreFragmentTest.row(grid, 1).performClick();
        // Staff Picks has no query, so the six products shown are its own; the second row is p002.
        assertEquals("p002", shadowOf(activity).getNextStartedActivity().getStringExtra("PRODUCTID"));
        ExploreFragmentTest.row(grid, 0).findViewById(R.id.buttonFavorite).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void recreatedScreenShowsTheSameCollection() {
        ActivityController<CollectionDetailsActivity> screen = screen("home-refresh");
        ExploreFragmentTest.list(details(screen.get()), 7);
        // recreate() destroys the activity and rebuilds it from the same intent. The rebuilt
        // screen must load the same seven products and the same title again.
        screen.recreate();
        ExploreFragmentTest.list(details(screen.get()), 7);
        assertEquals("Home Refresh", text(details(screen.get()).getView(), R.id.collectionTitleTV));
    }

    @Test
    public void unknownCollectionShowsTheErrorStateAndRetryAsksAgain() {
        CollectionDetailsActivity activity = open("no-such-collection");
        View root = details(activity).getView();
        View retry = root.findViewById(R.id.noConnectionLayout);
        waitUntil("error state", () -> retry.getVisibility() == View.VISIBLE);
        retry.performClick();
        // Right after the tap, the waiting layout shows and the retry layout hides. The new
        // request then fails again and brings the error state back.
        assertEquals(View.VISIBLE, root.findViewById(R.id.waitingForResponseLayout).getVisibility());
        assertEquals(View.GONE, retry.getVisibility());
        waitUntil("error state again", () -> retry.getVisibility() == View.VISIBLE);
    }
}
