/*
 * Passes the Price applied in PriceFilterFragment, unchanged, to FiltersFragment.onPriceSelected.
 * Instances are created only through the static factory, since the constructor is private.
 */
package io.dalvaria.Shopshopme.filters;

import io.dalvaria.Shopshopme.model.Price;

final class PriceFilterSelectListener implements PriceFilterFragment.PriceApplyListener {
    private final FiltersFragment fragment;

    private PriceFilterSelectListener(FiltersFragment fragment) {
        this.fragment = fragment;
    }

    public static PriceFilterFragment.PriceApplyListener create(FiltersFragment fragment) {
        return new PriceFilterSelectListener(fragment);
    }

    @Override
    public void onApply(Price price) {
        fragment.onPriceSelected(price);
    }
}
