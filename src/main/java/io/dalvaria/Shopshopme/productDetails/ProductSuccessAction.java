/*
 * Passes the Product emitted by getProduct unchanged to the listener's onResponse.
 * ProductDataLoader.loadProduct pairs it with ProductErrorAction, which reports failures through
 * onResult.
 */
package io.dalvaria.Shopshopme.productDetails;

import io.dalvaria.Shopshopme.api.ApiInjector;
import io.dalvaria.Shopshopme.model.Product;

import rx.functions.Action1;

/**
 * Success handler for loadProduct.
 */
final class ProductSuccessAction implements Action1<Product> {

    private final ApiInjector.ResultListener callback;

    private ProductSuccessAction(ApiInjector.ResultListener callback) {
        this.callback = callback;
    }

    public static Action1<Product> create(ApiInjector.ResultListener callback) {
        return new ProductSuccessAction(callback);
    }

    @Override
    public void call(Product product) {
        callback.onResponse(product);
    }
}
