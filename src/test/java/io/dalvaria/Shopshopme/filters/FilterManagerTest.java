/*
 * Builds a FilterManager from a real first search result and records every FilterState and loading
 * value it emits in two lists. The tests then drive brand, category and price changes and read the
 * newest entries. A loading value of 1 marks a settled state. Each test compares the selection in
 * the update's facets with the full facets still offered and with the search params the manager
 * will send. A repository that always fails shows the loading values emitted on error.
 */
package io.dalvaria.Shopshopme.filters;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.dalvaria.Shopshopme.TestHost;
import io.dalvaria.Shopshopme.api.ShopRepository;
import io.dalvaria.Shopshopme.events.IntValue;
import io.dalvaria.Shopshopme.model.Categories_0;
import io.dalvaria.Shopshopme.model.Facets;
import io.dalvaria.Shopshopme.model.Filter;
import io.dalvaria.Shopshopme.model.Price;
import io.dalvaria.Shopshopme.search.SearchQuery;
import io.dalvaria.Shopshopme.search.SearchResult;
import io.dalvaria.Shopshopme.utils.AppUtils;
import rx.Observable;

/** How a filter selection changes the filter state: the selection, the facets offered, and the query to run. */
public class FilterManagerTest extends TestHost {

    /**
     * The subscriptions made in open() fill these lists in emission order, so the last entry is
     * always the newest. JUnit makes a new instance for each test, so every test starts with empty
     * lists.
     */
    private final List<FilterState> states = new ArrayList<>();
    private final List<Integer> loading = new ArrayList<>();

    private FilterManager open(String raw) throws Exception {
        ShopRepository repository = new ShopRepository(RuntimeEnvironment.getApplication());
        // The same query object is both searched here and handed to FilterManager, so the manager
        // starts from the query that produced its first result.
        SearchQuery query = SearchQuery.create(null, 2, null, null, false, 0, null, AppUtils.parseQuery(raw));
        List<SearchResult> result = new ArrayList<>();
        repository.searchProducts(query).subscribe(result::add);
        // Only the first emitted result is used to build the manager.
        waitUntil("result", () -> !result.isEmpty());
        FilterManager manager = new FilterManager(query, result.get(0), repository);
        manager.getFilterState().subscribe(states::add);
        manager.getLoadingState().subscribe((IntValue value) -> loading.add(value.getValue()));
        return manager;
    }

    private FilterState settled() {
        // At least one loading value must already exist, since get(size - 1) on an empty list
        // throws. The first test checks that 0 is emitted right after a change, so a newest value
        // of 1 marks the end of that change's reload.
        waitUntil("facets", () -> loading.get(loading.size() - 1) == 1);
        return states.get(states.size() - 1);
    }

    private static List<String> names(ArrayList<? extends Filter> filters) {
        List<String> out = new ArrayList<>();
        for (Filter filter : filters) {
            out.add(filter.getName());
        }
        return out;
    }

    @Test
    public void checkedBrandsNarrowTheOtherFacetsButKeepEveryBrand() throws Exception {
        FilterManager manager = open("query=&categories_0[]=Fashion");
        List<String> brands = names(settled().getFacets().getBrand());
        // The five flags follow the order of the settled brand facets. With the fourth and fifth
        // checked, the selection is Aurora and Pulse, and the search params' page resets to 0.
        manager.applyCheckedFilter(0, new ArrayList<>(Arrays.asList(false, false, false, true, true)));
        assertEquals(0, (int) loading.get(loading.size() - 1));
        FilterState state = settled();
        assertEquals(Arrays.asList("Aurora", "Pulse"), names(state.getUpdate().getFacets().getBrand()));
        // The update carries only the checked brands, while the offered brands stay the full list
        // read before the change. Another facet, the sources, narrows to Sport Zone and Style Hub.
        assertEquals(brands, names(state.getFacets().getBrand()));
        assertEquals(Arrays.asList("Sport Zone", "Style Hub"), names(state.getFacets().getSource()));
        assertEquals(Arrays.asList("Aurora", "Pulse"), names(manager.getSearchParams().getFacets().getBrand()));
        assertEquals(0, manager.getSearchParams().getPage());
    }

    @Test
    public void categoryChoiceReplacesItsSubcategoriesAndPriceKeepsTheRange() throws Exception {
        FilterManager manager = open("query=&brands[]=Kestrel");
        Categories_0 fashion = settled().getFacets().getCategories_0().get(0);
        // clone() returns Object, hence the cast. Each copy of Fashion keeps one subcategory,
        // Shoes first and then Dresses, so the second toggle shows whether a choice replaces the
        // earlier one.
        Categories_0 shoes = (Categories_0) fashion.clone();
        shoes.setCategories_1(new ArrayList<>(fashion.getCategories_1().subList(0, 1)));
        manager.toggleCategory(shoes);
        settled();
        Categories_0 dresses = (Categories_0) fashion.clone();
        dresses.setCategories_1(new ArrayList<>(fashion.getCategories_1().subList(1, 2)));
        manager.toggleCategory(dresses);
        FilterState state = settled();
        // The update keeps one Fashion entry with only Dresses, while the offered subcategories
        // stay Shoes, Dresses and Shirts.
        assertEquals(1, state.getUpdate().getFacets().getCategories_0().size());
        assertEquals(Arrays.asList("Dresses"), names(state.getUpdate().getFacets().getCategories_0().get(0).getCategories_1()));
        assertEquals(Arrays.asList("Shoes", "Dresses", "Shirts"), names(state.getFacets().getCategories_0().get(0).getCategories_1()));

        Price chosen = new Price();
        chosen.setMin("200");
        chosen.setMax("250");
        manager.applyPrice(chosen);
        state = settled();
        assertEquals("200", state.getUpdate().getFacets().getPrice().getMin());
        // Choosing 200 to 250 puts 200 in the update's price, but the offered range still starts
        // at 199. The search params carry the chosen maximum of 250.
        assertEquals("199", state.getFacets().getPrice().getMin());
        assertEquals("250", manager.getSearchParams().getFacets().getPrice().getMax());
    }

    @Test
    public void failedSearchEndsLoadingWithNoConnection() throws Exception {
        // The overriding repository's searchProducts always emits an IOException, and the manager
        // starts from an empty result with empty facets.
        FilterManager manager = new FilterManager(SearchQuery.create(null, 2, null, null, false, 0, null, null),
                new SearchResult(new ArrayList<>(), Facets.createEmptyFacets(), null), new ShopRepository(RuntimeEnvironment.getApplication()) {
                    @Override
                    public Observable<SearchResult> searchProducts(SearchQuery query) {
                        return Observable.error(new IOException("offline"));
                    }
                });
        manager.getLoadingState().subscribe((IntValue value) -> loading.add(value.getValue()));
        manager.applyPrice(new Price());
        // This is checked right after applyPrice without any wait, so 0 and then 3 must reach the
        // loading list before applyPrice returns.
        assertEquals(Arrays.asList(0, 3), loading.subList(loading.size() - 2, loading.size()));
    }
}
