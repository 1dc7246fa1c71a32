/*
 * Adapts a ProductGridAdapter login-required callback into a DashboardAdapter product selection.
 * The product that needed a login goes unchanged to the wrapped handler's onProductSelected, and
 * instances can only be built through create because the constructor is private.
 */
package io.dalvaria.Shopshopme.dashboard;

import io.dalvaria.Shopshopme.adapters.ProductGridAdapter;
import io.dalvaria.Shopshopme.model.Product;

final class FavouriteLoginForwarder
        implements ProductGridAdapter.FavouriteLoginListener {
    private final DashboardAdapter.ProductSelectListener handler;

    private FavouriteLoginForwarder(DashboardAdapter.ProductSelectListener handler) {
        this.handler = handler;
    }

    public static ProductGridAdapter.FavouriteLoginListener create(DashboardAdapter.ProductSelectListener handler) {
        return new FavouriteLoginForwarder(handler);
    }


    @Override
    public void onLoginRequired(Product product) {
        handler.onProductSelected(product);
    }
}
