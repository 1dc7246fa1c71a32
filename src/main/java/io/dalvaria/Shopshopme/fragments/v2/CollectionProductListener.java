package io.dalvaria.Shopshopme.fragments.v2;

import io.dalvaria.Shopshopme.adapters.ProductGridAdapter;
import io.dalvaria.Shopshopme.model.Product;

/**
 * Passes login-required events from the product grid to handleLoginRequired on the held
 * CollectionDetailsFragment$1.
 */
final class CollectionProductListener implements ProductGridAdapter.FavouriteLoginListener {
  private final CollectionDetailsFragment$1 collectionFragment;

  /**
   * The constructor is private, so instances are made only through create.
   */
  private CollectionProductListener(CollectionDetailsFragment$1 collectionFragment) {
    this.collectionFragment = collectionFragment;
  }

  public static ProductGridAdapter.FavouriteLoginListener create(
      CollectionDetailsFragment$1 collectionFragment) {
    return new CollectionProductListener(collectionFragment);
  }

  @Override
  public void onLoginRequired(Product product) {
    collectionFragment.handleLoginRequired(product);
  }
}
