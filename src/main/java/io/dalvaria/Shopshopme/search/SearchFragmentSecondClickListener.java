package io.dalvaria.Shopshopme.search;

import android.view.View;

/**
 * Like SearchFragmentClickListener, but forwards clicks to handleSecondClick.
 */
final class SearchFragmentSecondClickListener implements View.OnClickListener {

  private final SearchFragment$2 owner;

  private SearchFragmentSecondClickListener(SearchFragment$2 owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(SearchFragment$2 owner) {
    return new SearchFragmentSecondClickListener(owner);
  }


  @Override
  public void onClick(View p0) {
    owner.handleSecondClick(p0);
  }
}
