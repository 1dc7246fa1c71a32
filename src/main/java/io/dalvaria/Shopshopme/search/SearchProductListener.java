/*
 * Hooks the product grid's login prompt to the search fragment. When the adapter reports that a
 * product needs a signed-in user, the fragment's openLogin receives that same product.
 */
package io.dalvaria.Shopshopme.search;

import io.dalvaria.Shopshopme.adapters.ProductGridAdapter;
import io.dalvaria.Shopshopme.model.Product;

final class SearchProductListener implements ProductGridAdapter.FavouriteLoginListener {

  private final SearchFragment fragment;

  private SearchProductListener(SearchFragment fragment) {
    this.fragment = fragment;
  }

  public static ProductGridAdapter.FavouriteLoginListener create(SearchFragment fragment) {
    return new SearchProductListener(fragment);
  }


  @Override
  public void onLoginRequired(Product product) {
    fragment.openLogin(product);
  }
}
