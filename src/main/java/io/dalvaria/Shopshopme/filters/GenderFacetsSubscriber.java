/*
 * Bridges a search Observable back into FilterManager: each result goes to emitGenderFacets, which
 * replaces the result's gender list with the cached one before publishing.
 */
package io.dalvaria.Shopshopme.filters;

import io.dalvaria.Shopshopme.search.SearchResult;

import rx.functions.Action1;

/**
 * Hands each search result to emitGenderFacets; used for type-5 reloads.
 */
final class GenderFacetsSubscriber implements Action1<SearchResult> {
    private final FilterManager manager;

    private GenderFacetsSubscriber(FilterManager manager) {
        this.manager = manager;
    }

    /**
     * Private constructor plus this factory, so callers see only Action1.
     */
    public static Action1<SearchResult> create(FilterManager manager) {
        return new GenderFacetsSubscriber(manager);
    }

    @Override
    public void call(SearchResult result) {
        manager.emitGenderFacets(result);
    }
}
