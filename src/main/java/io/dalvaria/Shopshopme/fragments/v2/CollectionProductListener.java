/*
 * Wraps a CollectionDetailsFragment.LoginCallback as the product grid's favourite login listener,
 * so a login-required event for a product reaches openLogin with that same product.
 */
package io.dalvaria.Shopshopme.fragments.v2;

import io.dalvaria.Shopshopme.adapters.ProductGridAdapter;
import io.dalvaria.Shopshopme.model.Product;

/**
 * Passes login-required events from the product grid to openLogin on the held
 * collection load callback.
 */
final class CollectionProductListener implements ProductGridAdapter.FavouriteLoginListener {
  private final CollectionDetailsFragment.LoginCallback loadCallback;

  private CollectionProductListener(CollectionDetailsFragment.LoginCallback loadCallback) {
    this.loadCallback = loadCallback;
  }

  /**
   * The constructor is private, so this is the only way to build one; the callback is stored as
   * given, without a null check.
   */
  public static ProductGridAdapter.FavouriteLoginListener create(
      CollectionDetailsFragment.LoginCallback loadCallback) {
    return new CollectionProductListener(loadCallback);
  }

  @Override
  public void onLoginRequired(Product product) {
    loadCallback.openLogin(product);
  }
}
