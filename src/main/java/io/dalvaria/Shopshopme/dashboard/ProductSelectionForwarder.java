/*
 * Wraps a dashboard product selection handler so it can be passed where a ProductGridAdapter login
 * listener is expected.
 */
package io.dalvaria.Shopshopme.dashboard;

import io.dalvaria.Shopshopme.adapters.ProductGridAdapter;
import io.dalvaria.Shopshopme.model.Product;

/**
 * Same forwarding as FavouriteLoginForwarder: each login-required callback goes unchanged to
 * onProductSelected on the wrapped handler.
 */
final class ProductSelectionForwarder
        implements ProductGridAdapter.FavouriteLoginListener {
    private final DashboardAdapter.ProductSelectListener handler;

    private ProductSelectionForwarder(DashboardAdapter.ProductSelectListener handler) {
        this.handler = handler;
    }

    /**
     * Returns the listener interface type. With the constructor private, this is the only way to
     * make an instance, and the handler given here is used for every later callback.
     */
    public static ProductGridAdapter.FavouriteLoginListener create(DashboardAdapter.ProductSelectListener handler) {
        return new ProductSelectionForwarder(handler);
    }


    @Override
    public void onLoginRequired(Product product) {
        handler.onProductSelected(product);
    }
}
