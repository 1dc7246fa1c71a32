/*
 * Bridges a search Observable back into FilterManager: each result goes to emitBrandFacets, which
 * puts the cached brand list back before publishing the facets.
 */
package io.dalvaria.Shopshopme.filters;

import io.dalvaria.Shopshopme.search.SearchResult;

import rx.functions.Action1;

/**
 * Hands each search result to emitBrandFacets; used for type-0 reloads.
 */
final class BrandFacetsSubscriber implements Action1<SearchResult> {
    private final FilterManager manager;

    /**
     * Private, so instances come only from create, which returns the bare Action1.
     */
    private BrandFacetsSubscriber(FilterManager manager) {
        this.manager = manager;
    }

    public static Action1<SearchResult> create(FilterManager manager) {
        return new BrandFacetsSubscriber(manager);
    }

    @Override
    public void call(SearchResult result) {
        manager.emitBrandFacets(result);
    }
}
