package io.dalvaria.Shopshopme.filters;

import io.dalvaria.Shopshopme.search.SearchResult;

import rx.functions.Action1;

/**
 * Casts each search result to SearchResult and hands it to emitPriceFacets; used for type-4
 * reloads.
 */
final class PriceFacetsSubscriber implements Action1 {
    private final FilterManager manager;

    private PriceFacetsSubscriber(FilterManager manager) {
        this.manager = manager;
    }

    public static Action1 create(FilterManager manager) {
        return new PriceFacetsSubscriber(manager);
    }

    @Override
    public void call(Object result) {
        manager.emitPriceFacets((SearchResult) result);
    }
}
