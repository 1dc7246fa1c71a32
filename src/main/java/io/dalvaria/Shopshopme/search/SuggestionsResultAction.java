/*
 * Receives each suggestion list from ShopRepository.searchSuggestions, via requestSuggestions, and
 * republishes it through the presenter's relay to getSuggestions subscribers. The raw ArrayList
 * type is passed through unchecked.
 */
package io.dalvaria.Shopshopme.search;

import java.util.ArrayList;

import rx.functions.Action1;

final class SuggestionsResultAction implements Action1<ArrayList> {
    private final SearchSuggestionsPresenter presenter;

    private SuggestionsResultAction(SearchSuggestionsPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(SearchSuggestionsPresenter presenter) {
        return new SuggestionsResultAction(presenter);
    }

    @Override
    public void call(ArrayList suggestions) {
        this.presenter.publishSuggestions(suggestions);
    }
}
