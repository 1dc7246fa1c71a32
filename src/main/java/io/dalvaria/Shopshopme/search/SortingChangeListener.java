/*
 * Relays the sort chosen in SearchSortingFragment to the search fragment: the name passed to
 * onSortSelected becomes the fragment's sort order through setSortOrder.
 */
package io.dalvaria.Shopshopme.search;

import io.dalvaria.Shopshopme.fragments.v2.SearchSortingFragment;

final class SortingChangeListener implements SearchSortingFragment.SearchSortListener {

  private final SearchFragment fragment;

  private SortingChangeListener(SearchFragment fragment) {
    this.fragment = fragment;
  }

  public static SearchSortingFragment.SearchSortListener create(SearchFragment fragment) {
    return new SortingChangeListener(fragment);
  }


  @Override
  public void onSortSelected(String filterName) {
    fragment.setSortOrder(filterName);
  }
}
