/*
 * Adapts the walkthrough layout listener to View.OnClickListener so an overlay view can take it.
 * Each click reaches onOverlayClicked with the tapped view, and nothing else is kept.
 */
package io.dalvaria.Shopshopme.search;

import android.view.View;

/**
 * Forwards clicks to onOverlayClicked of the walkthrough layout listener.
 */
final class OverlayClickListener implements View.OnClickListener {

  private final SearchFragment.WalkthroughLayoutListener owner;

  private OverlayClickListener(SearchFragment.WalkthroughLayoutListener owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(SearchFragment.WalkthroughLayoutListener owner) {
    return new OverlayClickListener(owner);
  }


  @Override
  public void onClick(View view) {
    owner.onOverlayClicked(view);
  }
}
