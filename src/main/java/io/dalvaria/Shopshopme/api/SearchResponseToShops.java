/*
 * A stateless singleton Func1 that converts a SearchResponse into a SearchResult by calling
 * ShopRepository.toShops. getInstance returns the one shared instance, which is created when the
 * class loads.
 */
package io.dalvaria.Shopshopme.api;

import io.dalvaria.Shopshopme.model.networkModel.SearchResponse;
import io.dalvaria.Shopshopme.search.SearchResult;

import rx.functions.Func1;

final class SearchResponseToShops implements Func1<SearchResponse, SearchResult> {

    private static final SearchResponseToShops instance = new SearchResponseToShops();

    private SearchResponseToShops() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public SearchResult call(SearchResponse response) {
        return ShopRepository.toShops(response);
    }
}
