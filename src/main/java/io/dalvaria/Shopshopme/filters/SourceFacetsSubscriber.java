/*
 * Bridges a search Observable back into FilterManager: each result goes to emitSourceFacets, which
 * puts the cached source list back before publishing the facets.
 */
package io.dalvaria.Shopshopme.filters;

import io.dalvaria.Shopshopme.search.SearchResult;

import rx.functions.Action1;

/**
 * Hands each search result to emitSourceFacets; used for type-1 reloads.
 */
final class SourceFacetsSubscriber implements Action1<SearchResult> {
    private final FilterManager manager;

    private SourceFacetsSubscriber(FilterManager manager) {
        this.manager = manager;
    }

    /**
     * Private constructor plus this factory, so callers only see the Action1.
     */
    public static Action1<SearchResult> create(FilterManager manager) {
        return new SourceFacetsSubscriber(manager);
    }

    @Override
    public void call(SearchResult result) {
        manager.emitSourceFacets(result);
    }
}
