package io.dalvaria.Shopshopme.filters;

import rx.functions.Action1;

/**
 * Casts each value to FilterState and hands it to showPriceRange; any other value type throws
 * ClassCastException.
 */
final class PriceFilterSubscriber implements Action1 {
    private final PriceFilterFragment fragment;

    private PriceFilterSubscriber(PriceFilterFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(PriceFilterFragment fragment) {
        return new PriceFilterSubscriber(fragment);
    }

    @Override
    public void call(Object state) {
        fragment.showPriceRange((FilterState) state);
    }
}
