/*
 * Checks FavouritesRepository against Parse and the local id cache that isFavourite reads. answer
 * turns the repository's callback style into one value: the numeric code given to onResult, or the
 * object given to onResponse, with "done" standing for a null response. Users come from the
 * LoginActivityTest helpers, which make a new email for each test. The tests then check what Parse
 * holds, the hearts, and the 401 and 404 codes.
 */
package io.dalvaria.Shopshopme.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static io.dalvaria.Shopshopme.favourites.FavoritesFragmentTest.like;
import static io.dalvaria.Shopshopme.favourites.FavoritesFragmentTest.product;
import static io.dalvaria.Shopshopme.user.LoginActivityTest.*;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.function.Consumer;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.TestHost;
import io.dalvaria.Shopshopme.model.FavouriteProduct;
import io.dalvaria.Shopshopme.user.LoginActivity;

/** The signed-in user's favourites: Parse, the local id cache behind every heart, and the codes callers act on. */
public class FavouritesRepositoryTest extends TestHost {

    private FavouritesRepository favourites;

    @Before
    public void installed() {
        favourites = new FavouritesRepository(RuntimeEnvironment.getApplication());
    }

    /** What the listener was told: the response, or the code. */
    static Object answer(Consumer<ApiInjector.ResultListener> call) {
        // A one-slot array lets the anonymous listener store a value that the enclosing method
        // reads.
        Object[] told = new Object[1];
        call.accept(new ApiInjector.ResultListener() {
            public void onResult(ResponseCode code) {
                // Only the numeric code is kept, so tests compare against plain ints such as 401
                // and 404.
                told[0] = code.getCode();
            }

            public void onResponse(Object o) {
                // A null response becomes "done", so the wait below, which looks for a non-null
                // value, still ends.
                told[0] = o == null ? "done" : o;
            }
        });
        waitUntil("an answer", () -> told[0] != null);
        return told[0];
    }

    static int heart(ImageView heart) {
        // The resource id the drawable was made from shows which heart icon is displayed.
        return shadowOf(heart.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void heartLikesUnlikesAndLikesAgainKeepingOneFavourite() {
        String email = newEmail();
        storeUser(email);
        // The heart of the first result row in the search grid.
        ImageView heart = searchGrid().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.buttonFavorite);
        heart.performClick();
        // The icon turns filled as soon as the heart is clicked, before Parse answers.
        assertEquals(R.drawable.ic_favorite_white_24dp, heart(heart));
        waitUntil("liked in Parse", () -> !parseIds(email).isEmpty());
        // The liked product's id is read back from Parse, so the test does not depend on which
        // product is first.
        String id = (String) parseIds(email).get(0);
        assertTrue(favourites.isFavourite(product(id)));

        heart.performClick();
        assertEquals(R.drawable.ic_favorite_border_white_24dp, heart(heart));
        assertFalse(favourites.isFavourite(product(id)));
        // Both the id and the row count are checked, so a stray row with another product also
        // keeps the wait going.
        waitUntil("unliked in Parse", () -> !parseIds(email).contains(id) && parseRows(email) == 0);
        heart.performClick();
        // Exactly one row after the second like shows that liking again adds no duplicate.
        waitUntil("liked again in Parse", () -> parseIds(email).contains(id) && parseRows(email) == 1);
        ArrayList<FavouriteProduct> list = (ArrayList<FavouriteProduct>) answer(favourites::loadFavouriteProducts);
        assertEquals(1, list.size());
        assertEquals(id, list.get(0).getProduct().get_id());
    }

    @Test
    public void nobodySignedInIs401AndNoFavouritesIs404() {
        // With nobody signed in, load, add and remove all answer 401.
        assertEquals(401, answer(favourites::loadFavouriteProducts));
        assertEquals(401, answer(l -> favourites.addFavourite(product("p001"), l)));
        assertEquals(401, answer(l -> favourites.removeFavourite(product("p001"), l)));

        String email = newEmail();
        storeUser(email);
        // A signed-in user with no favourites gets 404, and so does one whose only favourite has
        // been removed.
        assertEquals(404, answer(favourites::loadFavouriteProducts));
        like(product("p002"), email);
        answer(l -> favourites.removeFavourite(product("p002"), l));
        waitUntil("emptied in Parse", () -> parseIds(email).isEmpty());
        assertEquals(404, answer(favourites::loadFavouriteProducts));
    }

    @Test
    public void signingInFromAHeartCachesThatProductWithTheUsersOtherFavourites() {
        String email = newEmail();
        like(product("p004"), email);
        // p004 is only in Parse, so the local cache does not report it yet.
        assertFalse(favourites.isFavourite(product("p004")));
        // The product extra names the product whose heart led to the sign-in.
        signInWithGoogle(open(new Intent().putExtra(LoginActivity.EXTRA_IS_FROM_FAVOURITE, true)
                .putExtra("product_id", product("p001"))), email);
        waitUntil("the favourites from Parse", () -> favourites.isFavourite(product("p004")));
        // The hearted product is cached, along with the user's favourites from Parse, while
        // products the user never liked stay out.
        assertTrue(favourites.isFavourite(product("p001")));
        assertFalse(favourites.isFavourite(product("p005")));
    }
}
