/*
 * Forwards each IntValue state it receives to the held SearchFragment's handleNetworkState, so a
 * state stream such as SearchController.observeState can drive the fragment.
 */
package io.dalvaria.Shopshopme.search;

import io.dalvaria.Shopshopme.events.IntValue;

import rx.functions.Action1;

final class FragmentStateAction implements Action1<IntValue> {

  private final SearchFragment fragment;

  private FragmentStateAction(SearchFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(SearchFragment fragment) {
    return new FragmentStateAction(fragment);
  }


  @Override
  public void call(IntValue state) {
    fragment.handleNetworkState(state);
  }
}
