package io.dalvaria.Shopshopme.productDetails;

import io.dalvaria.Shopshopme.api.ApiInjector;
import io.dalvaria.Shopshopme.model.Product;

import rx.functions.Action1;

/**
 * Success handler for loadProduct. It casts the emitted value to Product, so it must only be
 * subscribed to a Product stream.
 */
final class ProductSuccessAction implements Action1 {

    private final ApiInjector.ResultListener callback;

    private ProductSuccessAction(ApiInjector.ResultListener callback) {
        this.callback = callback;
    }

    public static Action1 create(ApiInjector.ResultListener callback) {
        return new ProductSuccessAction(callback);
    }

    @Override
    public void call(Object product) {
        callback.onResponse((Product) product);
    }
}
