/*
 * Passes each SearchResult it receives to the SearchFragment given at creation, so an Rx
 * subscription can feed results straight into showSearchResults.
 */
package io.dalvaria.Shopshopme.search;

import rx.functions.Action1;

final class FragmentResultsAction implements Action1<SearchResult> {

  private final SearchFragment fragment;

  private FragmentResultsAction(SearchFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(SearchFragment fragment) {
    return new FragmentResultsAction(fragment);
  }


  @Override
  public void call(SearchResult result) {
    fragment.showSearchResults(result);
  }
}
