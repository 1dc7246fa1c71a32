package io.dalvaria.Shopshopme.search;

import android.view.View;

/**
 * Forwards clicks to onOverlayClicked of the walkthrough layout listener.
 */
final class SearchFragmentClickListener implements View.OnClickListener {

  private final SearchFragment.WalkthroughLayoutListener owner;

  private SearchFragmentClickListener(SearchFragment.WalkthroughLayoutListener owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(SearchFragment.WalkthroughLayoutListener owner) {
    return new SearchFragmentClickListener(owner);
  }


  @Override
  public void onClick(View view) {
    owner.onOverlayClicked(view);
  }
}
