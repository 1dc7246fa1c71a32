/*
 * Lets the product details screen pass a LoginRequiredListener where the grid adapter expects its
 * own FavouriteLoginListener type. The adapter calls onLoginRequired here, and the same product
 * goes on to the owner unchanged.
 */
package io.dalvaria.Shopshopme.productDetails;

import io.dalvaria.Shopshopme.adapters.ProductGridAdapter;
import io.dalvaria.Shopshopme.model.Product;

/**
 * Passes the grid adapter's login-required event for a favourite product straight on to the owning
 * LoginRequiredListener.
 */
final class FavouriteLoginForwarder implements ProductGridAdapter.FavouriteLoginListener {

    private final ProductDetailsFragment.LoginRequiredListener owner;

    private FavouriteLoginForwarder(ProductDetailsFragment.LoginRequiredListener owner) {
        this.owner = owner;
    }

    /**
     * Each call returns a new forwarder bound to the given owner.
     */
    public static ProductGridAdapter.FavouriteLoginListener create(ProductDetailsFragment.LoginRequiredListener owner) {
        return new FavouriteLoginForwarder(owner);
    }

    @Override
    public void onLoginRequired(Product product) {
        owner.onLoginRequired(product);
    }
}
