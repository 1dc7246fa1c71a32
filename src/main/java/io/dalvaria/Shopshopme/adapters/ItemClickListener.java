/*
 * Click handler for a product grid row that remembers the adapter and the row's bound position,
 * and forwards each click to the adapter's onProductClick with the clicked view.
 */
package io.dalvaria.Shopshopme.adapters;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
  private final ProductGridAdapter adapter;
  private final int position;

  private ItemClickListener(ProductGridAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public void onClick(View view) {
    adapter.onProductClick(position, view);
  }

  public static View.OnClickListener create(ProductGridAdapter adapter, int position) {
    return new ItemClickListener(adapter, position);
  }
}
