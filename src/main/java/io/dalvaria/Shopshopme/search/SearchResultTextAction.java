package io.dalvaria.Shopshopme.search;

import rx.functions.Action1;

/**
 * Passes each emitted value to onSearchTextChanged; a value that is not a CharSequence makes the
 * cast throw ClassCastException.
 */
final class SearchResultTextAction implements Action1 {
    private final SearchResultActivity activity;

    private SearchResultTextAction(SearchResultActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(SearchResultActivity activity) {
        return new SearchResultTextAction(activity);
    }

    @Override
    public void call(Object text) {
        this.activity.onQueryChanged((CharSequence)text);
    }
}
