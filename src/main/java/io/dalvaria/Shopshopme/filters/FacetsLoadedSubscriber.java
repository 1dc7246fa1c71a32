/*
 * Subscribed to FilterManager's facets relay in its constructor, so every facets value the manager
 * publishes, including the replayed first one, is cloned into the cache and ends the loading
 * state.
 */
package io.dalvaria.Shopshopme.filters;

import io.dalvaria.Shopshopme.model.Facets;

import rx.functions.Action1;

/**
 * Hands each Facets value to cacheInitialFacets.
 */
final class FacetsLoadedSubscriber implements Action1<Facets> {
    private final FilterManager manager;

    private FacetsLoadedSubscriber(FilterManager manager) {
        this.manager = manager;
    }

    public static Action1<Facets> create(FilterManager manager) {
        return new FacetsLoadedSubscriber(manager);
    }

    @Override
    public void call(Facets facets) {
        manager.cacheInitialFacets(facets);
    }
}
