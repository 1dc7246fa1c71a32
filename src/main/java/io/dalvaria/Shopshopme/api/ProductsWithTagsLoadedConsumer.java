/*
 * Turns an RxJava success callback for a multi-product request into a call on
 * SortedProductsCallback.deliverTaggedProducts. It passes along the trending tags object and the
 * listener, both captured at creation, with each MultiGetProductsResponse.
 */
package io.dalvaria.Shopshopme.api;

import io.dalvaria.Shopshopme.model.networkModel.MultiGetProductsResponse;
import io.dalvaria.Shopshopme.model.streamModel.TrendingProductsWithTags;

import rx.functions.Action1;

final class ProductsWithTagsLoadedConsumer implements Action1<MultiGetProductsResponse> {
    /**
     * Fixed at creation, so every response this instance handles is paired with the same tags
     * object.
     */
    private final TrendingProductsWithTags tags;
    private final ShopRepository.ApiCallback listener;

    private ProductsWithTagsLoadedConsumer(TrendingProductsWithTags tags, ShopRepository.ApiCallback listener) {
        this.tags = tags;
        this.listener = listener;
    }

    public static Action1 create(TrendingProductsWithTags tags, ShopRepository.ApiCallback listener) {
        return new ProductsWithTagsLoadedConsumer(tags, listener);
    }

    @Override
    public void call(MultiGetProductsResponse response) {
        SortedProductsCallback.deliverTaggedProducts(tags, listener, response);
    }
}
