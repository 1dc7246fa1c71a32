/*
 * Forwards BrandListAdapter's selection callback to AllBrandsFragment.openBrandSearch with the
 * selected name, so the adapter needs no reference to the fragment type. Instances are made only
 * through create.
 */
package io.dalvaria.Shopshopme.explore;

final class BrandSelectionListener implements io.dalvaria.Shopshopme.explore.BrandListAdapter.OnBrandSelectedListener {
  private final io.dalvaria.Shopshopme.explore.AllBrandsFragment fragment;

  private BrandSelectionListener(io.dalvaria.Shopshopme.explore.AllBrandsFragment fragment) {
    this.fragment = fragment;
  }

  public static io.dalvaria.Shopshopme.explore.BrandListAdapter.OnBrandSelectedListener create(io.dalvaria.Shopshopme.explore.AllBrandsFragment fragment) {
    return new BrandSelectionListener(fragment);
  }

  @Override
  public void onBrandSelected(java.lang.String name) {
    fragment.openBrandSearch(name);
  }
}
