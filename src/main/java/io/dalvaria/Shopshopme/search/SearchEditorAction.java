/*
 * Connects the search field's editor-action events to SearchResultActivity. An Rx subscription
 * calls call for each event, and the event is passed on whole.
 */
package io.dalvaria.Shopshopme.search;

import com.jakewharton.rxbinding.widget.TextViewEditorActionEvent;

import rx.functions.Action1;

/**
 * Forwards each event to onSearchEditorAction, which acts only on the IME search action.
 */
final class SearchEditorAction implements Action1<TextViewEditorActionEvent> {

  private final SearchResultActivity activity;

  private SearchEditorAction(SearchResultActivity activity) {
    this.activity = activity;
  }

  /**
   * The raw Action1 return type drops the event type, so subscribing this action to some other
   * stream still compiles, unchecked.
   */
  public static Action1 create(SearchResultActivity activity) {
    return new SearchEditorAction(activity);
  }


  @Override
  public void call(TextViewEditorActionEvent event) {
    activity.onSearchEditorAction(event);
  }
}
