/*
 * Gives the walkthrough layout listener a second View.OnClickListener, for the sale overlay. Each
 * click calls onSaleOverlayClicked with the tapped view, so the two overlays reach separate
 * handlers.
 */
package io.dalvaria.Shopshopme.search;

import android.view.View;

/**
 * Like OverlayClickListener, but forwards clicks to onSaleOverlayClicked.
 */
final class SaleOverlayClickListener implements View.OnClickListener {

  private final SearchFragment.WalkthroughLayoutListener owner;

  private SaleOverlayClickListener(SearchFragment.WalkthroughLayoutListener owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(SearchFragment.WalkthroughLayoutListener owner) {
    return new SaleOverlayClickListener(owner);
  }


  @Override
  public void onClick(View view) {
    owner.onSaleOverlayClicked(view);
  }
}
