package io.dalvaria.Shopshopme.search;

import rx.functions.Action1;

/**
 * Stateless, so one instance is shared. It casts its argument to Throwable.
 */
final class ErrorHandler implements Action1 {

  private static final ErrorHandler INSTANCE = new ErrorHandler();

  private ErrorHandler() {}

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object error) {
    SearchSuggestionsPresenter.logSuggestionsError((Throwable) error);
  }
}
