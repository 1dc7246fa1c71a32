/*
 * Checks two things FavouritesRepository and the trending screen write to Parse. The first is the
 * per-user UsersFavourites record, which must stay single even when a lookup fails. The second is
 * the ProductAction rows that the share and discard buttons record. recorded polls Parse until the
 * expected row exists, because these writes finish asynchronously after the click. The first test
 * temporarily redirects Parse's static server address and retry delay, and always puts them back
 * in a finally block so later tests reach the real server.
 */
package io.dalvaria.Shopshopme.api.favourites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.util.Date;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.TestHost;
import io.dalvaria.Shopshopme.activities.TrendingActivity;
import io.dalvaria.Shopshopme.favourites.FavoritesFragmentTest;
import io.dalvaria.Shopshopme.fragments.v2.TrendingFragment;
import io.dalvaria.Shopshopme.model.Product;
import io.dalvaria.Shopshopme.user.LoginActivityTest;

/**
 * The user's favourites record in Parse, and product actions recorded there, as the trending screen's share
 * (AppUtils.shareProduct) and discard buttons make them.
 */
public class FavouritesRepositoryTest extends TestHost {

    /**
     * Returns the first ProductAction row for this product and action created after since.
     * ParseQuery.getFirst throws when nothing matches, so an exception is treated as "not written
     * yet" and the wait polls again.
     */
    static ParseObject recorded(Product product, String action, Date since) {
        // A one-element array lets the lambda hand the found row back out, since a lambda can only
        // capture effectively final locals.
        ParseObject[] row = new ParseObject[1];
        waitUntil(action + " in Parse", () -> {
            try {
                row[0] = ParseQuery.getQuery("ProductAction").whereEqualTo("PRODUCT_ID", product.get_id())
                        .whereEqualTo("PRODUCT_ACTION", action).whereGreaterThan("createdAt", since).getFirst();
                return true;
            } catch (Exception notYet) {
                return false;
            }
        });
        return row[0];
    }

    @Test
    public void aLookupFailingForAnotherReasonMakesNoSecondRecord() throws Exception {
        String email = LoginActivityTest.newEmail();
        // Liking p001 first makes sure the user's favourites record already exists before the
        // failing lookup.
        FavoritesFragmentTest.like(FavoritesFragmentTest.product("p001"), email);
        // The user's record can't be read, as without a connection: Parse is asked on a closed port.
        Class<?> command = Class.forName("com.parse.ParseRESTCommand");
        Class<?> request = Class.forName("com.parse.ParseRequest");
        URL server = ReflectionHelpers.getStaticField(command, "server");
        // Both static values are read before being changed so the finally block can restore
        // exactly what was there.
        long retryDelay = ReflectionHelpers.getStaticField(request, "defaultInitialRetryDelay");
        try {
            ReflectionHelpers.setStaticField(command, "server", new URL("http://127.0.0.1:1/parse/"));
            // A retry delay of 1 keeps Parse's retries against the closed port short, so the
            // failing addFavourite returns quickly.
            ReflectionHelpers.setStaticField(request, "defaultInitialRetryDelay", 1L);
            new FavouritesRepository(RuntimeEnvironment.getApplication()).addFavourite(FavoritesFragmentTest.product("p002"), email);
        } finally {
            ReflectionHelpers.setStaticField(command, "server", server);
            ReflectionHelpers.setStaticField(request, "defaultInitialRetryDelay", retryDelay);
        }
        // The third like runs with the normal server again. A count of 1 then shows that neither
        // the failed lookup nor this later like created a second UsersFavourites record for the
        // email.
        FavoritesFragmentTest.like(FavoritesFragmentTest.product("p003"), email);
        assertEquals(1, ParseQuery.getQuery("UsersFavourites").whereEqualTo("USER_ID", email).count());
    }

    @Test
    public void shareAndDiscardAreSavedAsProductActions() {
        // The cutoff is two seconds before now, so rows created by this test's clicks fall after
        // it even if the server's createdAt is a little behind this clock.
        Date since = new Date(System.currentTimeMillis() - 2000);
        connect();
        TrendingActivity trending = Robolectric.buildActivity(TrendingActivity.class).setup().get();
        TrendingFragment cards = (TrendingFragment) trending.getSupportFragmentManager().findFragmentById(R.id.trendingFragmentContainer);
        // The test waits for more than one card, so the top card exists and another one is ready
        // once it is discarded.
        waitUntil("cards", () -> cards.getProducts().size() > 1);
        Product top = cards.getProducts().get(0);

        trending.findViewById(R.id.shareTrendingBtn).performClick();
        // Sharing starts a chooser, and the real send intent sits inside it as EXTRA_INTENT. Its
        // text must carry the product id as a "?product=" parameter.
        Intent chooser = shadowOf(trending).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("?product=" + top.get_id()));
        ParseObject shared = recorded(top, "SHARE", since);
        // LANG and COUNTRY hold the fresh-install codes "en" and "ae", so the action row is tagged
        // with the current settings.
        assertEquals("en", shared.getString("LANG"));
        assertEquals("ae", shared.getString("COUNTRY"));
        assertEquals(top.getBrand(), shared.getString("BRAND"));

        // The discard click acts on the same top card, so its DISCARDED row is looked up under the
        // same product id.
        trending.findViewById(R.id.discardTrendingBtn).performClick();
        recorded(top, "DISCARDED", since);
    }
}
