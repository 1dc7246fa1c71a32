/*
 * Forwards BrandListAdapter's selection callback to AllShopsFragment.openShopSearch, which lets
 * the shop list reuse the brand adapter. The tapped display name is passed unchanged, and
 * instances come only from create.
 */
package io.dalvaria.Shopshopme.explore;

final class ShopSelectionListener implements io.dalvaria.Shopshopme.explore.BrandListAdapter.OnBrandSelectedListener {
  private final io.dalvaria.Shopshopme.explore.AllShopsFragment fragment;

  private ShopSelectionListener(io.dalvaria.Shopshopme.explore.AllShopsFragment fragment) {
    this.fragment = fragment;
  }

  public static io.dalvaria.Shopshopme.explore.BrandListAdapter.OnBrandSelectedListener create(io.dalvaria.Shopshopme.explore.AllShopsFragment fragment) {
    return new ShopSelectionListener(fragment);
  }

  @Override
  public void onBrandSelected(java.lang.String name) {
    fragment.openShopSearch(name);
  }
}
