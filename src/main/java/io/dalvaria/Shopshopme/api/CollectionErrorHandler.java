/*
 * Turns an RxJava error callback for a single collection request into a call on
 * ShopRepository.handleCollectionError. create wraps the listener, and each Throwable passed to
 * call is handed on with it.
 */
package io.dalvaria.Shopshopme.api;

import rx.functions.Action1;

final class CollectionErrorHandler implements Action1<Throwable> {
    private final ShopRepository.ApiCallback listener;

    private CollectionErrorHandler(ShopRepository.ApiCallback listener) {
        this.listener = listener;
    }

    public static Action1 create(ShopRepository.ApiCallback listener) {
        return new CollectionErrorHandler(listener);
    }

    @Override
    public void call(Throwable error) {
        ShopRepository.handleCollectionError(listener, error);
    }
}
