package io.dalvaria.Shopshopme.productDetails;

import io.dalvaria.Shopshopme.api.ApiInjector;
import io.dalvaria.Shopshopme.api.ResponseCode;

import rx.functions.Action1;

/**
 * Same mapping as ProductErrorAction: code 0 and the throwable's message, which may be null.
 */
final class RelatedProductsErrorAction implements Action1 {

    private final ApiInjector.ResultListener callback;

    private RelatedProductsErrorAction(ApiInjector.ResultListener callback) {
        this.callback = callback;
    }

    public static Action1 create(ApiInjector.ResultListener callback) {
        return new RelatedProductsErrorAction(callback);
    }

    @Override
    public void call(Object throwable) {
        callback.onResult(new ResponseCode(0, ((Throwable) throwable).getMessage()));
    }
}
