/*
 * The ProductSelectListener that DashboardFragment gives its adapter: a selected product opens
 * LoginActivity through openLogin, with request code 1 and EXTRA_IS_FROM_FAVOURITE set to true.
 */
package io.dalvaria.Shopshopme.dashboard;

import io.dalvaria.Shopshopme.model.Product;

final class ProductClickHandler implements DashboardAdapter.ProductSelectListener {
    private final DashboardFragment fragment;

    private ProductClickHandler(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    public static DashboardAdapter.ProductSelectListener create(DashboardFragment fragment) {
        return new ProductClickHandler(fragment);
    }

    @Override
    public void onProductSelected(Product item) {
        fragment.openLogin(item);
    }
}
