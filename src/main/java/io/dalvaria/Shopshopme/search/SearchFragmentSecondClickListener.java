package io.dalvaria.Shopshopme.search;

import android.view.View;

/**
 * Like SearchFragmentClickListener, but forwards clicks to onSaleOverlayClicked.
 */
final class SearchFragmentSecondClickListener implements View.OnClickListener {

  private final SearchFragment.WalkthroughLayoutListener owner;

  private SearchFragmentSecondClickListener(SearchFragment.WalkthroughLayoutListener owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(SearchFragment.WalkthroughLayoutListener owner) {
    return new SearchFragmentSecondClickListener(owner);
  }


  @Override
  public void onClick(View view) {
    owner.onSaleOverlayClicked(view);
  }
}
