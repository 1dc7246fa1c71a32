/*
 * Adapts a CollectionDetailsFragment.LoginCallback, held as searchCallback, to the product grid's
 * favourite login listener; each login-required event calls openLogin with the product it carries.
 */
package io.dalvaria.Shopshopme.fragments.v2;

import io.dalvaria.Shopshopme.adapters.ProductGridAdapter;
import io.dalvaria.Shopshopme.model.Product;

/**
 * Passes login-required events from the product grid to openLogin on the held
 * collection search callback.
 */
final class NestedCollectionProductListener implements ProductGridAdapter.FavouriteLoginListener {
  private final CollectionDetailsFragment.LoginCallback searchCallback;

  private NestedCollectionProductListener(CollectionDetailsFragment.LoginCallback searchCallback) {
    this.searchCallback = searchCallback;
  }

  /**
   * Instances come only from here because the constructor is private; a null callback is accepted
   * and fails only when onLoginRequired runs.
   */
  public static ProductGridAdapter.FavouriteLoginListener create(
      CollectionDetailsFragment.LoginCallback searchCallback) {
    return new NestedCollectionProductListener(searchCallback);
  }

  @Override
  public void onLoginRequired(Product product) {
    searchCallback.openLogin(product);
  }
}
