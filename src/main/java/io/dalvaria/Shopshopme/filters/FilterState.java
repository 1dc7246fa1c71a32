/*
 * Pairs the latest facets from FilterManager's facets relay with the latest selection update;
 * FilterStateCombiner builds one per combineLatest emission for the filter fragments.
 */
package io.dalvaria.Shopshopme.filters;

import io.dalvaria.Shopshopme.model.Facets;

public class FilterState {
    private Facets facets;
    private FilterManager.FacetsUpdate update;

    public FilterState(Facets facets, FilterManager.FacetsUpdate update) {
        this.facets = facets;
        this.update = update;
    }

    public Facets getFacets() {
        return facets;
    }

    public FilterManager.FacetsUpdate getUpdate() {
        return update;
    }
}
