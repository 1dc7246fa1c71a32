package io.dalvaria.Shopshopme.filters;

import io.dalvaria.Shopshopme.search.SearchResult;

import rx.functions.Action1;

/**
 * Casts each search result to SearchResult and hands it to emitBrandFacets; used for type-0
 * reloads.
 */
final class BrandFacetsSubscriber implements Action1 {
    private final FilterManager manager;

    private BrandFacetsSubscriber(FilterManager manager) {
        this.manager = manager;
    }

    public static Action1 create(FilterManager manager) {
        return new BrandFacetsSubscriber(manager);
    }

    @Override
    public void call(Object result) {
        manager.emitBrandFacets((SearchResult) result);
    }
}
