package io.dalvaria.Shopshopme.filters;

import io.dalvaria.Shopshopme.search.SearchResult;

import rx.functions.Action1;

/**
 * Casts each search result to SearchResult and hands it to emitSourceFacets; used for type-1
 * reloads.
 */
final class SourceFacetsSubscriber implements Action1 {
    private final FilterManager manager;

    private SourceFacetsSubscriber(FilterManager manager) {
        this.manager = manager;
    }

    public static Action1 create(FilterManager manager) {
        return new SourceFacetsSubscriber(manager);
    }

    @Override
    public void call(Object result) {
        manager.emitSourceFacets((SearchResult) result);
    }
}
