package io.dalvaria.Shopshopme.productDetails;

import io.dalvaria.Shopshopme.adapters.ProductGridAdapter;
import io.dalvaria.Shopshopme.model.Product;

/**
 * Passes the grid adapter's login-required event for a favourite product straight on to the owning
 * ProductDetailsListener.
 */
final class ProductClickForwarder implements ProductGridAdapter.FavouriteLoginListener {

    private final ProductDetailsFragment.LoginRequiredListener owner;

    private ProductClickForwarder(ProductDetailsFragment.LoginRequiredListener owner) {
        this.owner = owner;
    }

    /**
     * Each call returns a new forwarder bound to the given owner.
     */
    public static ProductGridAdapter.FavouriteLoginListener create(ProductDetailsFragment.LoginRequiredListener owner) {
        return new ProductClickForwarder(owner);
    }

    @Override
    public void onLoginRequired(Product product) {
        owner.onLoginRequired(product);
    }
}
