/*
 * Bridges a search Observable back into FilterManager: each result goes to emitPriceFacets, which
 * puts back the cached price range, so the shown range comes from the cache rather than the
 * result.
 */
package io.dalvaria.Shopshopme.filters;

import io.dalvaria.Shopshopme.search.SearchResult;

import rx.functions.Action1;

/**
 * Hands each search result to emitPriceFacets; used for type-4 reloads.
 */
final class PriceFacetsSubscriber implements Action1<SearchResult> {
    private final FilterManager manager;

    private PriceFacetsSubscriber(FilterManager manager) {
        this.manager = manager;
    }

    public static Action1<SearchResult> create(FilterManager manager) {
        return new PriceFacetsSubscriber(manager);
    }

    @Override
    public void call(SearchResult result) {
        manager.emitPriceFacets(result);
    }
}
