/*
 * Captures a SearchFragment and one SearchResult, so appending that result can be deferred as a
 * Runnable; run hands it to the fragment's appendResults.
 */
package io.dalvaria.Shopshopme.search;

final class SearchResultRunnable implements Runnable {

  private final SearchFragment fragment;
  private final SearchResult result;

  private SearchResultRunnable(SearchFragment fragment, SearchResult result) {
    this.fragment = fragment;
    this.result = result;
  }

  public static Runnable create(SearchFragment fragment, SearchResult result) {
    return new SearchResultRunnable(fragment, result);
  }


  @Override
  public void run() {
    fragment.appendResults(result);
  }
}
