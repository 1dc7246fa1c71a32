/*
 * Connects SearchSuggestionAdapter to SearchSuggestionsFragment. When a row is chosen, the adapter
 * calls onSuggestionSelected, and the suggestion is forwarded unchanged to the fragment's
 * selectSuggestion. It is built through create and holds the fragment for as long as the adapter
 * keeps the listener.
 */
package io.dalvaria.Shopshopme.search;

import io.dalvaria.Shopshopme.model.SearchSuggestion;

final class SuggestionSelectListener implements SearchSuggestionAdapter.OnSuggestionSelectedListener {
    private final SearchSuggestionsFragment fragment;

    private SuggestionSelectListener(SearchSuggestionsFragment searchSuggestionsFragment) {
        this.fragment = searchSuggestionsFragment;
    }

    public static SearchSuggestionAdapter.OnSuggestionSelectedListener create(SearchSuggestionsFragment searchSuggestionsFragment) {
        return new SuggestionSelectListener(searchSuggestionsFragment);
    }

    @Override
    public void onSuggestionSelected(SearchSuggestion searchSuggestion) {
        this.fragment.selectSuggestion(searchSuggestion);
    }
}
