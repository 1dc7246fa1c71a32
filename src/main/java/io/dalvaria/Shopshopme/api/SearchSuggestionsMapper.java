/*
 * A stateless singleton Func1 that turns a SearchSuggestionsResponse into an ArrayList of
 * SearchSuggestion by calling ShopRepository.toSuggestions. getInstance returns the one shared
 * instance, which is created when the class loads.
 */
package io.dalvaria.Shopshopme.api;

import io.dalvaria.Shopshopme.model.SearchSuggestion;
import io.dalvaria.Shopshopme.model.networkModel.SearchSuggestionsResponse;

import java.util.ArrayList;

import rx.functions.Func1;

final class SearchSuggestionsMapper implements Func1<SearchSuggestionsResponse, ArrayList<SearchSuggestion>> {

    private static final SearchSuggestionsMapper instance = new SearchSuggestionsMapper();

    private SearchSuggestionsMapper() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public ArrayList<SearchSuggestion> call(SearchSuggestionsResponse response) {
        return ShopRepository.toSuggestions(response);
    }
}
