/*
 * Subscriber action for the presenter's query relay. Each emitted query string goes, with the
 * ShopRepository given at creation, to the presenter's requestSuggestions, which starts the
 * repository lookup.
 */
package io.dalvaria.Shopshopme.search;

import io.dalvaria.Shopshopme.api.ShopRepository;

import rx.functions.Action1;

final class SuggestionQueryAction implements Action1<String> {
    private final SearchSuggestionsPresenter presenter;
    private final ShopRepository api;

    private SuggestionQueryAction(SearchSuggestionsPresenter presenter, ShopRepository api) {
        this.presenter = presenter;
        this.api = api;
    }

    public static Action1 create(SearchSuggestionsPresenter presenter, ShopRepository api) {
        return new SuggestionQueryAction(presenter, api);
    }

    @Override
    public void call(String query) {
        this.presenter.requestSuggestions(this.api, query);
    }
}
