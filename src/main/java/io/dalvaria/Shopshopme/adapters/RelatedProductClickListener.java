/*
 * Click handler that captures a related-products adapter, one of its view holders and the bound
 * position, and forwards each click to the adapter's onFavouriteClick along with the clicked view.
 * The static create method is the only way to build one, since the constructor is private.
 */
package io.dalvaria.Shopshopme.adapters;

import android.view.View;

final class RelatedProductClickListener implements View.OnClickListener {
  private final RelatedProductsAdapter adapter;
  private final RelatedProductsAdapter.ViewHolder holder;
  private final int position;

  private RelatedProductClickListener(RelatedProductsAdapter adapter, RelatedProductsAdapter.ViewHolder holder, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }

  @Override public void onClick(View view) {
    adapter.onFavouriteClick(holder, position, view);
  }

  public static View.OnClickListener create(RelatedProductsAdapter adapter, RelatedProductsAdapter.ViewHolder holder, int position) {
    return new RelatedProductClickListener(adapter, holder, position);
  }
}
