package io.dalvaria.Shopshopme.filters;

import io.dalvaria.Shopshopme.search.SearchResult;

import rx.functions.Action1;

/**
 * Casts each search result to SearchResult and hands it to emitGenderFacets; used for type-5
 * reloads.
 */
final class GenderFacetsSubscriber implements Action1 {
    private final FilterManager manager;

    private GenderFacetsSubscriber(FilterManager manager) {
        this.manager = manager;
    }

    public static Action1 create(FilterManager manager) {
        return new GenderFacetsSubscriber(manager);
    }

    @Override
    public void call(Object result) {
        manager.emitGenderFacets((SearchResult) result);
    }
}
