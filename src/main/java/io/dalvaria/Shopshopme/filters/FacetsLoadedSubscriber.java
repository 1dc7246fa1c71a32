package io.dalvaria.Shopshopme.filters;

import io.dalvaria.Shopshopme.model.Facets;

import rx.functions.Action1;

/**
 * Casts each value to Facets and hands it to cacheInitialFacets; any other value type throws
 * ClassCastException.
 */
final class FacetsLoadedSubscriber implements Action1 {
    private final FilterManager manager;

    private FacetsLoadedSubscriber(FilterManager manager) {
        this.manager = manager;
    }

    public static Action1 create(FilterManager manager) {
        return new FacetsLoadedSubscriber(manager);
    }

    @Override
    public void call(Object facets) {
        manager.cacheInitialFacets((Facets) facets);
    }
}
