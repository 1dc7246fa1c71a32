/*
 * Turns a failure from loading a product into a ResponseCode with code 0 and the Throwable's
 * message, and passes it to the listener's onResult; ProductDataLoader.loadProduct subscribes it
 * beside ProductSuccessAction.
 */
package io.dalvaria.Shopshopme.productDetails;

import io.dalvaria.Shopshopme.api.ApiInjector;
import io.dalvaria.Shopshopme.api.ResponseCode;

import rx.functions.Action1;

final class ProductErrorAction implements Action1<Throwable> {

    private final ApiInjector.ResultListener callback;

    private ProductErrorAction(ApiInjector.ResultListener callback) {
        this.callback = callback;
    }

    public static Action1<Throwable> create(ApiInjector.ResultListener callback) {
        return new ProductErrorAction(callback);
    }

    @Override
    public void call(Throwable throwable) {
        callback.onResult(new ResponseCode(0, throwable.getMessage()));
    }
}
