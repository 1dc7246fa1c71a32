package io.dalvaria.Shopshopme.search;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * Passes each emitted suggestion list to showSuggestions; a value that is not an ArrayList makes
 * the cast throw.
 */
final class SuggestionsLoadAction implements Action1 {
    private final SearchSuggestionsFragment fragment;

    private SuggestionsLoadAction(SearchSuggestionsFragment searchSuggestionsFragment) {
        this.fragment = searchSuggestionsFragment;
    }

    public static Action1 create(SearchSuggestionsFragment searchSuggestionsFragment) {
        return new SuggestionsLoadAction(searchSuggestionsFragment);
    }

    @Override
    public void call(Object suggestions) {
        this.fragment.updateSuggestions((ArrayList)suggestions);
    }
}
