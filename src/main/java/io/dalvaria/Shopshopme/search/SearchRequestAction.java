/*
 * Subscriber for SearchController's query relay. Each emitted SearchQuery goes back to the
 * controller's performSearch together with the repository captured at creation.
 */
package io.dalvaria.Shopshopme.search;

import io.dalvaria.Shopshopme.api.ShopRepository;

import rx.functions.Action1;

final class SearchRequestAction implements Action1<SearchQuery> {

  private final SearchController controller;
  private final ShopRepository api;

  private SearchRequestAction(SearchController controller, ShopRepository api) {
    this.controller = controller;
    this.api = api;
  }

  public static Action1 create(SearchController controller, ShopRepository api) {
    return new SearchRequestAction(controller, api);
  }


  @Override
  public void call(SearchQuery query) {
    controller.performSearch(api, query);
  }
}
