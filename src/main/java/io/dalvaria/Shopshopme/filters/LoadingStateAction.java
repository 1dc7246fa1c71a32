/*
 * Wraps a FiltersTypesFragment in an Rx Action1 so that a loading-state stream can be subscribed
 * with it. Construction goes only through create, and the fragment reference stays final for the
 * action's life.
 */
package io.dalvaria.Shopshopme.filters;

import io.dalvaria.Shopshopme.events.IntValue;

import rx.functions.Action1;

/**
 * Rx action that hands each emitted IntValue to FiltersTypesFragment.onLoadingStateChanged.
 */
final class LoadingStateAction implements Action1<IntValue> {
    private final FiltersTypesFragment fragment;

    private LoadingStateAction(FiltersTypesFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<IntValue> create(FiltersTypesFragment fragment) {
        return new LoadingStateAction(fragment);
    }

    @Override
    public void call(IntValue intValue) {
        fragment.onLoadingStateChanged(intValue);
    }
}
