package io.dalvaria.Shopshopme.api;

import io.dalvaria.Shopshopme.model.networkModel.SearchSuggestionsResponse;

import rx.functions.Func1;

/**
 * Stateless, so one shared instance serves every subscription.
 */
final class SearchSuggestionsMapper implements Func1 {

    private static final SearchSuggestionsMapper instance = new SearchSuggestionsMapper();

    private SearchSuggestionsMapper() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        // The emitted item must be a SearchSuggestionsResponse, or this cast throws.
        return ShopRepository.toSuggestions((SearchSuggestionsResponse) o);
    }
}
