/*
 * Logs each Throwable it is given through SearchSuggestionsPresenter.logSuggestionsError, using
 * the one instance kept in INSTANCE and returned by getInstance.
 */
package io.dalvaria.Shopshopme.search;

import rx.functions.Action1;

/**
 * Stateless, so one instance is shared.
 */
final class ErrorHandler implements Action1<Throwable> {

  private static final ErrorHandler INSTANCE = new ErrorHandler();

  private ErrorHandler() {}

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Throwable error) {
    SearchSuggestionsPresenter.logSuggestionsError(error);
  }
}
