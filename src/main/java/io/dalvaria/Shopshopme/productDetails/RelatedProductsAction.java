/*
 * Passes the list from getRelatedProducts, which is queried by a product's two category fields and
 * its brand, unchanged to the listener's onResponse. ProductDataLoader.loadRelatedProducts
 * subscribes it beside RelatedProductsErrorAction.
 */
package io.dalvaria.Shopshopme.productDetails;

import io.dalvaria.Shopshopme.api.ApiInjector;
import io.dalvaria.Shopshopme.model.Product;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * Success handler for related products.
 */
final class RelatedProductsAction implements Action1<ArrayList<Product>> {

    private final ApiInjector.ResultListener callback;

    private RelatedProductsAction(ApiInjector.ResultListener callback) {
        this.callback = callback;
    }

    public static Action1<ArrayList<Product>> create(ApiInjector.ResultListener callback) {
        return new RelatedProductsAction(callback);
    }

    @Override
    public void call(ArrayList<Product> relatedProducts) {
        callback.onResponse(relatedProducts);
    }
}
