/*
 * When ItemsInFilterFragment reports a dismissal, calls dismiss on the held FiltersFragment.
 * Instances come only from the static create method.
 */
package io.dalvaria.Shopshopme.filters;

final class ItemsInFilterDoneListener implements ItemsInFilterFragment.DismissListener {
    private final FiltersFragment fragment;

    private ItemsInFilterDoneListener(FiltersFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemsInFilterFragment.DismissListener create(FiltersFragment fragment) {
        return new ItemsInFilterDoneListener(fragment);
    }

    @Override
    public void onDismiss() {
        fragment.dismiss();
    }
}
