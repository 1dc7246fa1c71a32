/*
 * A stateless singleton Func1 that converts a SearchResponse into a SearchResult by calling
 * ShopRepository.toCategories. getInstance returns the one shared instance, which is created when
 * the class loads.
 */
package io.dalvaria.Shopshopme.api;

import io.dalvaria.Shopshopme.model.networkModel.SearchResponse;
import io.dalvaria.Shopshopme.search.SearchResult;

import rx.functions.Func1;

final class SearchResponseToCategories implements Func1<SearchResponse, SearchResult> {

    private static final SearchResponseToCategories instance = new SearchResponseToCategories();

    private SearchResponseToCategories() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public SearchResult call(SearchResponse response) {
        return ShopRepository.toCategories(response);
    }
}
