/*
 * Turns an RxJava error callback for the all-collections request into a call on
 * ShopRepository.handleCollectionsError. create wraps the listener, and each Throwable passed to
 * call is handed on together with it.
 */
package io.dalvaria.Shopshopme.api;

import rx.functions.Action1;

final class CollectionsErrorHandler implements Action1<Throwable> {
    private final ShopRepository.ApiCallback listener;

    private CollectionsErrorHandler(ShopRepository.ApiCallback listener) {
        this.listener = listener;
    }

    public static Action1 create(ShopRepository.ApiCallback listener) {
        return new CollectionsErrorHandler(listener);
    }

    @Override
    public void call(Throwable error) {
        ShopRepository.handleCollectionsError(listener, error);
    }
}
