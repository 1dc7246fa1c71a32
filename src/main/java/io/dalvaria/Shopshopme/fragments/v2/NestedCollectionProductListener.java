package io.dalvaria.Shopshopme.fragments.v2;

import io.dalvaria.Shopshopme.adapters.ProductGridAdapter;
import io.dalvaria.Shopshopme.model.Product;

/**
 * Passes login-required events from the product grid to handleLoginRequired on the held
 * CollectionDetailsFragment$1$1.
 */
final class NestedCollectionProductListener implements ProductGridAdapter.FavouriteLoginListener {
  private final CollectionDetailsFragment$1$1 nestedCollectionFragment;

  /**
   * The constructor is private, so instances are made only through create.
   */
  private NestedCollectionProductListener(CollectionDetailsFragment$1$1 nestedCollectionFragment) {
    this.nestedCollectionFragment = nestedCollectionFragment;
  }

  public static ProductGridAdapter.FavouriteLoginListener create(
      CollectionDetailsFragment$1$1 nestedCollectionFragment) {
    return new NestedCollectionProductListener(nestedCollectionFragment);
  }

  @Override
  public void onLoginRequired(Product product) {
    nestedCollectionFragment.handleLoginRequired(product);
  }
}
