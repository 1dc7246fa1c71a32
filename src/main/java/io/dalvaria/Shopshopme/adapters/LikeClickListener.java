/*
 * Click handler for a product's like button that keeps the adapter, the row's holder and its bound
 * position, and forwards each click to toggleFavourite, which reads and updates the holder's liked
 * state.
 */
package io.dalvaria.Shopshopme.adapters;

import android.view.View;

final class LikeClickListener implements View.OnClickListener {
  private final ProductGridAdapter adapter;
  private final ProductGridAdapter.ProductViewHolder holder;
  private final int position;

  private LikeClickListener(ProductGridAdapter adapter, ProductGridAdapter.ProductViewHolder holder, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }

  @Override public void onClick(View view) {
    adapter.toggleFavourite(holder, position, view);
  }

  public static View.OnClickListener create(ProductGridAdapter adapter, ProductGridAdapter.ProductViewHolder holder, int position) {
    return new LikeClickListener(adapter, holder, position);
  }
}
