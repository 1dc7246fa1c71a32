package io.dalvaria.Shopshopme.api;

import io.dalvaria.Shopshopme.model.networkModel.SearchResponse;

import rx.functions.Action1;

/**
 * Raw Action1 that hands each emitted search result straight to the listener given at creation.
 */
final class SearchResultConsumer implements Action1 {
    private final ShopRepository.ApiCallback listener;

    private SearchResultConsumer(ShopRepository.ApiCallback listener) {
        this.listener = listener;
    }

    public static Action1 create(ShopRepository.ApiCallback listener) {
        return new SearchResultConsumer(listener);
    }

    @Override
    public void call(Object o) {
        // A non-SearchResponse item makes this cast throw.
        listener.onSuccess((SearchResponse) o);
    }
}
