package io.dalvaria.Shopshopme.filters;

import rx.functions.Action1;

/**
 * Casts each value to FilterState and hands it to showFacets; any other value type throws
 * ClassCastException.
 */
final class ItemsFilterStateSubscriber implements Action1 {
    private final ItemsInFilterFragment fragment;

    private ItemsFilterStateSubscriber(ItemsInFilterFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ItemsInFilterFragment fragment) {
        return new ItemsFilterStateSubscriber(fragment);
    }

    @Override
    public void call(Object state) {
        fragment.showFacets((FilterState) state);
    }
}
