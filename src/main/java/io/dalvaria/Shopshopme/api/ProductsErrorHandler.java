/*
 * Turns an RxJava error callback for product requests into a call on
 * SortedProductsCallback.handleProductsError, not on ShopRepository. create wraps the listener,
 * and each Throwable is handed on with it.
 */
package io.dalvaria.Shopshopme.api;

import rx.functions.Action1;

final class ProductsErrorHandler implements Action1<Throwable> {
    private final ShopRepository.ApiCallback listener;

    private ProductsErrorHandler(ShopRepository.ApiCallback listener) {
        this.listener = listener;
    }

    public static Action1 create(ShopRepository.ApiCallback listener) {
        return new ProductsErrorHandler(listener);
    }

    @Override
    public void call(Throwable error) {
        SortedProductsCallback.handleProductsError(listener, error);
    }
}
