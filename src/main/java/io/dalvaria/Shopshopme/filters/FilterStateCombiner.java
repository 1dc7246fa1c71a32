/*
 * Combiner for FilterManager's combineLatest, turning each pair of latest facets and latest
 * selection update into a FilterState.
 */
package io.dalvaria.Shopshopme.filters;

import io.dalvaria.Shopshopme.model.Facets;

import rx.functions.Func2;

final class FilterStateCombiner implements Func2<Facets, FilterManager.FacetsUpdate, FilterState> {
    /**
     * Holds no state, so one shared instance serves every call.
     */
    private static final FilterStateCombiner instance = new FilterStateCombiner();

    private FilterStateCombiner() {
    }

    public static Func2<Facets, FilterManager.FacetsUpdate, FilterState> getInstance() {
        return instance;
    }

    @Override
    public FilterState call(Facets facets, FilterManager.FacetsUpdate update) {
        return new FilterState(facets, update);
    }
}
