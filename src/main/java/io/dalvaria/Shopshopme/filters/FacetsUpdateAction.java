package io.dalvaria.Shopshopme.filters;

import io.dalvaria.Shopshopme.events.IntValue;

import rx.functions.Action1;

/**
 * Rx action that hands each emitted IntValue to FiltersTypesFragment.onIntValue.
 */
final class FacetsUpdateAction implements Action1<IntValue> {
    private final FiltersTypesFragment fragment;

    private FacetsUpdateAction(FiltersTypesFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<IntValue> create(FiltersTypesFragment fragment) {
        return new FacetsUpdateAction(fragment);
    }

    @Override
    public void call(IntValue intValue) {
        fragment.onLoadingStateChanged(intValue);
    }
}
