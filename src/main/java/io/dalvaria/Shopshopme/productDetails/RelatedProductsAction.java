package io.dalvaria.Shopshopme.productDetails;

import io.dalvaria.Shopshopme.api.ApiInjector;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * Success handler for related products. The raw ArrayList cast means element types are not checked
 * here.
 */
final class RelatedProductsAction implements Action1 {

    private final ApiInjector.ResultListener callback;

    private RelatedProductsAction(ApiInjector.ResultListener callback) {
        this.callback = callback;
    }

    public static Action1 create(ApiInjector.ResultListener callback) {
        return new RelatedProductsAction(callback);
    }

    @Override
    public void call(Object relatedProducts) {
        callback.onResponse((ArrayList) relatedProducts);
    }
}
