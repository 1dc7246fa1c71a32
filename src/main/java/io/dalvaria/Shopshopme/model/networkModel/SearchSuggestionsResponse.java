/*
 * Holds search suggestions in one public list field, with no accessors and no default value.
 */
package io.dalvaria.Shopshopme.model.networkModel;

import io.dalvaria.Shopshopme.model.SearchSuggestion;

import java.util.ArrayList;

public class SearchSuggestionsResponse {
    public ArrayList<SearchSuggestion> suggestions;
}
