/*
 * Turns an RxJava error callback for search requests into a call on
 * ShopRepository.handleSearchError. create wraps the given listener, and each Throwable passed to
 * call is handed on together with it.
 */
package io.dalvaria.Shopshopme.api;

import rx.functions.Action1;

final class SearchErrorHandler implements Action1<Throwable> {
    private final ShopRepository.ApiCallback listener;

    private SearchErrorHandler(ShopRepository.ApiCallback listener) {
        this.listener = listener;
    }

    public static Action1 create(ShopRepository.ApiCallback listener) {
        return new SearchErrorHandler(listener);
    }

    @Override
    public void call(Throwable error) {
        ShopRepository.handleSearchError(listener, error);
    }
}
