/*
 * Turns an RxJava error callback for category requests into a call on
 * ShopRepository.handleCategoriesError. create wraps the given listener, and each Throwable passed
 * to call is handed on together with that listener.
 */
package io.dalvaria.Shopshopme.api;

import rx.functions.Action1;

final class CategoriesErrorHandler implements Action1<Throwable> {
    private final ShopRepository.ApiCallback listener;

    private CategoriesErrorHandler(ShopRepository.ApiCallback listener) {
        this.listener = listener;
    }

    public static Action1 create(ShopRepository.ApiCallback listener) {
        return new CategoriesErrorHandler(listener);
    }

    @Override
    public void call(Throwable error) {
        ShopRepository.handleCategoriesError(listener, error);
    }
}
