/*
 * Unlike the other success callbacks here, it does not route the response through a ShopRepository
 * helper. create builds a new instance for each listener.
 */
package io.dalvaria.Shopshopme.api;

import io.dalvaria.Shopshopme.model.networkModel.SearchResponse;

import rx.functions.Action1;

/**
 * Hands each emitted search result straight to the listener given at creation.
 */
final class SearchResultConsumer implements Action1<SearchResponse> {
    private final ShopRepository.ApiCallback listener;

    private SearchResultConsumer(ShopRepository.ApiCallback listener) {
        this.listener = listener;
    }

    public static Action1 create(ShopRepository.ApiCallback listener) {
        return new SearchResultConsumer(listener);
    }

    @Override
    public void call(SearchResponse response) {
        // The raw SearchResponse object reaches onSuccess unchanged, and a null listener given to
        // create fails here with NullPointerException.
        listener.onSuccess(response);
    }
}
