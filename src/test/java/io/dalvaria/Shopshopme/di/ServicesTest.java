/*
 * Talks to the app's two backends directly. It builds NetworkAPI through NetModule's provider
 * methods, as the app's dependency setup would, runs a brand search, and saves and reads back a
 * Parse object.
 */
package io.dalvaria.Shopshopme.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

import io.dalvaria.Shopshopme.TestHost;
import io.dalvaria.Shopshopme.api.network.NetworkAPI;
import io.dalvaria.Shopshopme.model.Product;
import io.dalvaria.Shopshopme.model.networkModel.SearchResponse;

/** The app's servers as it reaches them: the catalogue through NetModule's NetworkAPI, and Parse. */
public class ServicesTest extends TestHost {

    @Test
    public void searchThroughNetModuleReturnsCatalogueProducts() {
        NetModule module = new NetModule();
        // provideRetrofit takes the application, and its result is passed to provideNetworkApi,
        // the same order the module's providers need.
        NetworkAPI api = module.provideNetworkApi(module.provideRetrofit(RuntimeEnvironment.getApplication()));
        // The arguments are positional. Besides "aurora", the set values "ae", "en" and "AED"
        // match the fresh-install settings codes, with 0 and 20 paging and "relevant" sorting.
        // toBlocking().first() waits for the single response.
        SearchResponse response = api.search(null, "ae", "en", "aurora", null, null, null, null, null,
                null, null, "AED", 0, 20, "relevant", null).toBlocking().first();
        // The result count comes back as a string. Every returned product must also have the
        // Aurora brand, so the search text matched brands.
        assertEquals("4", response.getResults());
        for (Product product : response.getProducts()) {
            assertEquals("Aurora", product.getBrand());
        }
    }

    @Test
    public void parseObjectIsSavedAndQueriedBack() throws Exception {
        // A random value makes sure the query can only find the object saved in this run, not rows
        // left by earlier runs.
        String value = UUID.randomUUID().toString();
        ParseObject object = new ParseObject("ServicesTest");
        object.put("value", value);
        object.save();
        ParseObject found = ParseQuery.getQuery("ServicesTest").whereEqualTo("value", value).getFirst();
        // Comparing object ids proves the saved row was found. The length check rejects an empty
        // id.
        assertEquals(object.getObjectId(), found.getObjectId());
        assertTrue(found.getObjectId().length() > 0);
    }
}
