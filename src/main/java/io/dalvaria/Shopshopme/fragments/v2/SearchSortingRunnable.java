/*
 * Wraps a SearchSortingFragment in a Runnable whose run calls dismissSheet on it, so the dismissal
 * can be passed to any code that takes a Runnable and run later.
 */
package io.dalvaria.Shopshopme.fragments.v2;

final class SearchSortingRunnable implements Runnable {
  private final SearchSortingFragment searchSortingFragment;

  private SearchSortingRunnable(SearchSortingFragment searchSortingFragment) {
    this.searchSortingFragment = searchSortingFragment;
  }

  public static Runnable create(SearchSortingFragment searchSortingFragment) {
    return new SearchSortingRunnable(searchSortingFragment);
  }

  @Override
  public void run() {
    searchSortingFragment.dismissSheet();
  }
}
