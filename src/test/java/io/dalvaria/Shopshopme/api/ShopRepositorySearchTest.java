/*
 * Drives ShopRepository against the catalogue and compares the products it returns. Each search is
 * an rx Observable; run subscribes to it, waits for the first SearchResult, and maps that result's
 * products to one field so they can be compared as a list. The first test shows that the query
 * type alone picks the kind of search, and that raw parameters take over from the text and type.
 * The second test joins raw parameters with brand and price facets.
 */
package io.dalvaria.Shopshopme.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import io.dalvaria.Shopshopme.TestHost;
import io.dalvaria.Shopshopme.model.Brand;
import io.dalvaria.Shopshopme.model.Facets;
import io.dalvaria.Shopshopme.model.Price;
import io.dalvaria.Shopshopme.model.Product;
import io.dalvaria.Shopshopme.search.SearchQuery;
import io.dalvaria.Shopshopme.search.SearchResult;
import io.dalvaria.Shopshopme.utils.AppUtils;
import rx.Observable;

/** How a search query reaches the catalogue: which search its type runs, and how raw parameters and facets combine. */
public class ShopRepositorySearchTest extends TestHost {

    /**
     * Built once per test instance from the Robolectric application, so it reads the same
     * preference settings a fresh install has.
     */
    private final ShopRepository repository = new ShopRepository(RuntimeEnvironment.getApplication());

    /**
     * Only the first emitted SearchResult is read. waitUntil blocks until the subscriber has added
     * one, and later emissions are ignored. If no result ever arrives, waitUntil fails with the
     * label "results".
     */
    private static List<String> run(Observable<SearchResult> search, Function<Product, String> field) {
        List<SearchResult> results = new ArrayList<>();
        search.subscribe(results::add);
        waitUntil("results", () -> !results.isEmpty());
        List<String> out = new ArrayList<>();
        for (Product product : results.get(0).getProducts()) {
            out.add(field.apply(product));
        }
        return out;
    }

    /**
     * Builds a query with page 0, "asc" sort and no raw parameters, so text, type and the optional
     * subcategory are the only inputs that vary between the calls below.
     */
    private List<String> search(String text, int type, String subCategory, Function<Product, String> field) {
        return run(repository.searchProducts(SearchQuery.create(text, 0, "asc", null, false, type, subCategory, null)), field);
    }

    @Test
    public void searchTypeChoosesKeywordBrandShopOrCategorySearch() throws Exception {
        // Type 0 matches "boots" against names. Type 1 matches brand, type 2 matches the shop
        // (source), type 3 with a subcategory matches categories_1, and type 7 matches the
        // top-level categories_0. This is why each assertion reads a different Product field.
        assertEquals(Arrays.asList("Nordvik Hiking Boots", "Kestrel Suede Ankle Boots"), search("boots", 0, null, Product::getName));
        assertEquals(Collections.nCopies(5, "Terra"), search("Terra", 1, null, Product::getBrand));
        assertEquals(Collections.nCopies(5, "Home Nest"), search("Home Nest", 2, null, Product::getSource));
        assertEquals(Collections.nCopies(3, "Phones"), search("Electronics", 3, "Phones", Product::getCategories_1));
        assertEquals(Collections.nCopies(7, "Home"), search("Home", 7, null, Product::getCategories_0));
        // The text "Terra" and type 1 would be a brand search, but the parsed "query=boots" raw
        // parameters decide it. The result has two products, the same count as the keyword search
        // for "boots" above.
        SearchQuery raw = SearchQuery.create("Terra", 0, null, null, false, 1, null, AppUtils.parseQuery("query=boots"));
        assertEquals(2, run(repository.searchProducts(raw), Product::getName).size());
    }

    @Test
    public void rawParametersAndFacetsAreSearchedTogether() throws Exception {
        // The facet carries brand Lumen while the raw string asks for brand Aurora. The expected
        // list holds one product of each, so the two brand filters add up rather than one
        // replacing the other.
        Facets facets = Facets.createEmptyFacets();
        facets.setBrand(new ArrayList<>(Arrays.asList(new Brand("Lumen"))));
        facets.getBrand().get(0).setName("Lumen");
        String raw = "query=&brands[]=Aurora&max_price=200&sort=desc&is_on_sale=true";
        assertEquals(Arrays.asList("Aurora Training Leggings", "Lumen Smart Bulb Pack"),
                run(repository.searchWithParams(AppUtils.parseQuery(raw), null, facets, 0, false), Product::getName));

        // Setting a price range on the same facets object changes the outcome of the next search:
        // the raw max_price=200 and the facet range 140 to 3000 are both passed in, along with
        // "asc" sort and a true final flag.
        Price price = new Price();
        price.setMin("140");
        price.setMax("3000");
        facets.setPrice(price);
        assertEquals(Arrays.asList("Aurora Training Leggings", "Aurora Trail Runner", "Lumen X5 Smartphone"),
                run(repository.searchWithParams(AppUtils.parseQuery("query=&brands[]=Aurora&max_price=200"), "asc", facets, 0, true), Product::getName));
    }
}
