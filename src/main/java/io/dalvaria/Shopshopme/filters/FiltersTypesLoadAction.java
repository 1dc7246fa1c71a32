/*
 * Rx action that passes each emitted FilterState to FiltersTypesFragment.setFilterAdapter.
 * Instances come only from create, and each holds its fragment for its whole life.
 */
package io.dalvaria.Shopshopme.filters;

import rx.functions.Action1;

final class FiltersTypesLoadAction implements Action1<FilterState> {
    private final FiltersTypesFragment fragment;

    private FiltersTypesLoadAction(FiltersTypesFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<FilterState> create(FiltersTypesFragment fragment) {
        return new FiltersTypesLoadAction(fragment);
    }

    @Override
    public void call(FilterState filterState) {
        fragment.setFilterAdapter(filterState);
    }
}
