/*
 * Turns submitted queries into repository searches and republishes the outcome as two streams.
 * submitQuery stores the query and emits it on queryRelay. The constructor's subscription routes
 * it through SearchRequestAction to performSearch, whose callbacks land in onSearchResult or
 * onSearchError. Those callbacks keep the latest result, emit it on resultRelay and push a new
 * IntValue onto stateRelay, which callers read through observeResults and observeState.
 */
package io.dalvaria.Shopshopme.search;

import android.util.Log;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.jakewharton.rxrelay.PublishRelay;

import io.dalvaria.Shopshopme.api.ShopRepository;
import io.dalvaria.Shopshopme.filters.FilterManager;
import io.dalvaria.Shopshopme.events.IntValue;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class SearchController {

  private static final String TAG = SearchController.class.getSimpleName();
  private final ShopRepository api;
  private CompositeSubscription subscriptions = new CompositeSubscription();

  private PublishRelay<SearchQuery> queryRelay = PublishRelay.create();
  private PublishRelay<SearchResult> resultRelay = PublishRelay.create();
  /**
   * As a BehaviorRelay it keeps the latest state and replays it to each new observer, starting
   * from IntValue(1) before any search.
   */
  private BehaviorRelay<IntValue> stateRelay = BehaviorRelay.create(new IntValue(1));

  private SearchQuery query;
  private SearchResult result;

  public SearchController(ShopRepository api) {
    this.api = api;

    subscriptions.add(
        queryRelay.subscribe(SearchRequestAction.create(this, api))
    );
  }

  public Observable<IntValue> observeState() {
    return stateRelay.asObservable();
  }

  /**
   * This search subscription is not added to subscriptions, so unsubscribe does not cancel a
   * search already in flight.
   */
  void performSearch(ShopRepository api, SearchQuery query) {
    api.searchProducts(query)
        .subscribe(SearchResultsAction.create(this), SearchErrorAction.create(this));
  }

  void onSearchError(Throwable error) {
    Log.e(TAG, "API search subscription error", error);
    stateRelay.call(new IntValue(5));
  }

  void onSearchResult(SearchResult result) {
    this.result = result;
    resultRelay.call(result);
    stateRelay.call(new IntValue(1));
  }

  public void submitQuery(SearchQuery query) {
    if (query != null) {
      this.query = query;
      queryRelay.call(query);
      // State 0 is published only for page 0 or below, so loading a later page leaves the state as
      // the last result set it.
      if (query.getPage() < 1) {
        stateRelay.call(new IntValue(0));
      }
    }
  }

  public SearchQuery getQuery() {
    return query;
  }

  public Observable<SearchResult> observeResults() {
    return resultRelay.asObservable();
  }

  public void unsubscribe() {
    subscriptions.unsubscribe();
  }

  public FilterManager createFilters() {
    return new FilterManager(getQuery(), result, api);
  }

}
