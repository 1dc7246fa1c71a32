/*
 * Turns a dismissal from PriceFilterFragment into a call to FiltersFragment.onCancelClicked rather
 * than dismiss. Instances come only from the static create method.
 */
package io.dalvaria.Shopshopme.filters;

final class PriceFilterDoneListener implements PriceFilterFragment.PriceDismissListener {
    private final FiltersFragment fragment;

    private PriceFilterDoneListener(FiltersFragment fragment) {
        this.fragment = fragment;
    }

    public static PriceFilterFragment.PriceDismissListener create(FiltersFragment fragment) {
        return new PriceFilterDoneListener(fragment);
    }

    @Override
    public void onDismiss() {
        fragment.onCancelClicked();
    }
}
