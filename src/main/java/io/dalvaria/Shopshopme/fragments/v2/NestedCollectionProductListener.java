package io.dalvaria.Shopshopme.fragments.v2;

import io.dalvaria.Shopshopme.adapters.ProductGridAdapter;
import io.dalvaria.Shopshopme.model.Product;

/**
 * Passes login-required events from the product grid to openLogin on the held
 * collection search callback.
 */
final class NestedCollectionProductListener implements ProductGridAdapter.FavouriteLoginListener {
  private final CollectionDetailsFragment.LoginCallback nestedCollectionFragment;

  /**
   * The constructor is private, so instances are made only through create.
   */
  private NestedCollectionProductListener(CollectionDetailsFragment.LoginCallback nestedCollectionFragment) {
    this.nestedCollectionFragment = nestedCollectionFragment;
  }

  public static ProductGridAdapter.FavouriteLoginListener create(
      CollectionDetailsFragment.LoginCallback nestedCollectionFragment) {
    return new NestedCollectionProductListener(nestedCollectionFragment);
  }

  @Override
  public void onLoginRequired(Product product) {
    nestedCollectionFragment.openLogin(product);
  }
}
