package io.dalvaria.Shopshopme.filters;

import io.dalvaria.Shopshopme.model.Facets;

import rx.functions.Func2;

/**
 * Holds no state, so one shared instance serves every caller; the arguments must be Facets, then
 * FacetsUpdate.
 */
final class FilterStateCombiner implements Func2 {
    private static final FilterStateCombiner instance = new FilterStateCombiner();

    private FilterStateCombiner() {
    }

    public static Func2 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object facets, Object update) {
        return new FilterState((Facets) facets, (FilterManager.FacetsUpdate) update);
    }
}
