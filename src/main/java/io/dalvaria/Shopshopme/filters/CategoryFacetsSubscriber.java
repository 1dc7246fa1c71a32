/*
 * Bridges a search Observable back into FilterManager: each result goes to emitCategoryFacets,
 * which swaps in the cached top-level category list before publishing the facets.
 */
package io.dalvaria.Shopshopme.filters;

import io.dalvaria.Shopshopme.search.SearchResult;

import rx.functions.Action1;

/**
 * Hands each search result to emitCategoryFacets; used for type-2 reloads.
 */
final class CategoryFacetsSubscriber implements Action1<SearchResult> {
    private final FilterManager manager;

    private CategoryFacetsSubscriber(FilterManager manager) {
        this.manager = manager;
    }

    /**
     * Returns the Action1 type, so callers depend only on the RxJava interface.
     */
    public static Action1<SearchResult> create(FilterManager manager) {
        return new CategoryFacetsSubscriber(manager);
    }

    @Override
    public void call(SearchResult result) {
        manager.emitCategoryFacets(result);
    }
}
