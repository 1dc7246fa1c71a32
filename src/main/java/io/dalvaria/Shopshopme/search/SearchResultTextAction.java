/*
 * Bridges an RxJava CharSequence stream to SearchResultActivity. create returns it as a raw
 * Action1, and the activity stays referenced until that subscription ends.
 */
package io.dalvaria.Shopshopme.search;

import rx.functions.Action1;

/**
 * Passes each emitted text to onQueryChanged.
 */
final class SearchResultTextAction implements Action1<CharSequence> {
    private final SearchResultActivity activity;

    private SearchResultTextAction(SearchResultActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(SearchResultActivity activity) {
        return new SearchResultTextAction(activity);
    }

    @Override
    public void call(CharSequence text) {
        this.activity.onQueryChanged(text);
    }
}
