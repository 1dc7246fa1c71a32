package io.dalvaria.Shopshopme.search;

import android.view.View;

/**
 * Forwards clicks to handleClick of SearchFragment$2.
 */
final class SearchFragmentClickListener implements View.OnClickListener {

  private final SearchFragment$2 owner;

  private SearchFragmentClickListener(SearchFragment$2 owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(SearchFragment$2 owner) {
    return new SearchFragmentClickListener(owner);
  }


  @Override
  public void onClick(View p0) {
    owner.handleClick(p0);
  }
}
