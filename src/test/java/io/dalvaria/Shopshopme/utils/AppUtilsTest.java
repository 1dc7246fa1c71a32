/*
 * Runs AppUtils under Robolectric via TestHost: one test feeds a raw query string to parseQuery
 * and checks the decoded map, and the other has shareProduct start an activity and reads the
 * shopshopme link back from its text.
 */
package io.dalvaria.Shopshopme.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.dalvaria.Shopshopme.TestHost;
import io.dalvaria.Shopshopme.api.favourites.FavouritesRepository;
import io.dalvaria.Shopshopme.model.Product;

/** The parsing of a collection's query string into search parameters, and the link a shared product carries. */
public class AppUtilsTest extends TestHost {

    @Test
    public void collectionQueryGathersRepeatedKeysDecodesValuesAndKeepsEmptyOnes() throws Exception {
        // One string covers every case: a value left empty after '=', a repeated key with another
        // key between, encoded brackets and '&', '+' as a space, and a key with no '='.
        Map<String, List<String>> params = AppUtils.parseQuery(
                "query=&categories_1[]=Laptops&brands%5B%5D=H%26M&categories_1[]=Home+Office&is_on_sale");
        assertEquals(Collections.singletonList(""), params.get("query"));
        assertEquals(Arrays.asList("Laptops", "Home Office"), params.get("categories_1[]"));
        assertEquals(Collections.singletonList("H&M"), params.get("brands[]"));
        assertEquals(Collections.singletonList(""), params.get("is_on_sale"));
        // Four: both categories_1[] values share one key, and brands%5B%5D is decoded into
        // brands[].
        assertEquals(4, params.size());
    }

    @Test
    public void sharedLinkCarriesTheWholeShopUrl() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Product product = new Product("p013", "Lumen", 1.0, "http://127.0.0.1/p.png", "Gadget Bay");
        // This URL holds its own '&', so it reads back whole only if shareProduct escapes it
        // inside the link.
        product.setUrl("//shop.example/item?id=7&colour=red");
        product.setCategories_0("Phones");
        product.setBrand("Lumen");
        product.setList_price(1.0);
        AppUtils.shareProduct(activity, product, new FavouritesRepository(activity.getApplication()));
        String text = ((Intent) shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT))
                .getStringExtra(Intent.EXTRA_TEXT);
        // Cutting at the scheme drops any text before the link.
        Uri link = Uri.parse(text.substring(text.indexOf("shopshopme:")));
        assertEquals("p013", link.getQueryParameter("product"));
        assertEquals("//shop.example/item?id=7&colour=red", link.getQueryParameter("fallback_url"));
    }
}
