/*
 * Lets ItemsInFilterFragment subscribe to FilterManager's combined state; each FilterState
 * rebuilds the fragment's list adapter, and showFacets drops it while the fragment is not
 * attached.
 */
package io.dalvaria.Shopshopme.filters;

import rx.functions.Action1;

/**
 * Hands each FilterState to showFacets.
 */
final class ItemsFilterStateSubscriber implements Action1<FilterState> {
    private final ItemsInFilterFragment fragment;

    private ItemsFilterStateSubscriber(ItemsInFilterFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<FilterState> create(ItemsInFilterFragment fragment) {
        return new ItemsFilterStateSubscriber(fragment);
    }

    @Override
    public void call(FilterState state) {
        fragment.showFacets(state);
    }
}
