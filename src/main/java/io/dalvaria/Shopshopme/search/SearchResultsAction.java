/*
 * Success callback for the repository search in SearchController.performSearch: each SearchResult
 * goes to onSearchResult, which stores and republishes it.
 */
package io.dalvaria.Shopshopme.search;

import rx.functions.Action1;

final class SearchResultsAction implements Action1<SearchResult> {

  private final SearchController controller;

  private SearchResultsAction(SearchController controller) {
    this.controller = controller;
  }

  public static Action1 create(SearchController controller) {
    return new SearchResultsAction(controller);
  }


  @Override
  public void call(SearchResult result) {
    controller.onSearchResult(result);
  }
}
