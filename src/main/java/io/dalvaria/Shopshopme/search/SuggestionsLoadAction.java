/*
 * Subscriber action that ties a stream of suggestion lists to SearchSuggestionsFragment. create
 * returns it as a raw Action1, and the fragment stays referenced until the subscription is ended.
 */
package io.dalvaria.Shopshopme.search;

import io.dalvaria.Shopshopme.model.SearchSuggestion;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * Passes each emitted suggestion list to updateSuggestions.
 */
final class SuggestionsLoadAction implements Action1<ArrayList<SearchSuggestion>> {
    private final SearchSuggestionsFragment fragment;

    private SuggestionsLoadAction(SearchSuggestionsFragment searchSuggestionsFragment) {
        this.fragment = searchSuggestionsFragment;
    }

    public static Action1 create(SearchSuggestionsFragment searchSuggestionsFragment) {
        return new SuggestionsLoadAction(searchSuggestionsFragment);
    }

    @Override
    public void call(ArrayList<SearchSuggestion> suggestions) {
        this.fragment.updateSuggestions(suggestions);
    }
}
