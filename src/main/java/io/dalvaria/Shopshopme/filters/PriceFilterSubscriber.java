/*
 * Lets PriceFilterFragment subscribe to FilterManager's combined state; each FilterState resets
 * the fragment's allowed range and the hints of both price fields.
 */
package io.dalvaria.Shopshopme.filters;

import rx.functions.Action1;

/**
 * Hands each FilterState to showPriceRange.
 */
final class PriceFilterSubscriber implements Action1<FilterState> {
    private final PriceFilterFragment fragment;

    private PriceFilterSubscriber(PriceFilterFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<FilterState> create(PriceFilterFragment fragment) {
        return new PriceFilterSubscriber(fragment);
    }

    @Override
    public void call(FilterState state) {
        fragment.showPriceRange(state);
    }
}
