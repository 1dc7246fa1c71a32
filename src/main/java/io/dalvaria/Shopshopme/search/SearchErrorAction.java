/*
 * Error callback for the repository search in SearchController.performSearch: each Throwable goes
 * to onSearchError, which logs it and publishes IntValue(5).
 */
package io.dalvaria.Shopshopme.search;

import rx.functions.Action1;

final class SearchErrorAction implements Action1<Throwable> {

  private final SearchController controller;

  private SearchErrorAction(SearchController controller) {
    this.controller = controller;
  }

  public static Action1 create(SearchController controller) {
    return new SearchErrorAction(controller);
  }


  @Override
  public void call(Throwable error) {
    controller.onSearchError(error);
  }
}
