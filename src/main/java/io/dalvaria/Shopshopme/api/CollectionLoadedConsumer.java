/*
 * Turns an RxJava success callback for loading one collection into a call on
 * ShopRepository.deliverCollection. create wraps the listener in a new instance, and each
 * GetCollectionResponse emitted is forwarded with it. create returns a raw Action1.
 */
package io.dalvaria.Shopshopme.api;

import io.dalvaria.Shopshopme.model.networkModel.GetCollectionResponse;

import rx.functions.Action1;

final class CollectionLoadedConsumer implements Action1<GetCollectionResponse> {
    private final ShopRepository.ApiCallback listener;

    private CollectionLoadedConsumer(ShopRepository.ApiCallback listener) {
        this.listener = listener;
    }

    public static Action1 create(ShopRepository.ApiCallback listener) {
        return new CollectionLoadedConsumer(listener);
    }

    @Override
    public void call(GetCollectionResponse response) {
        ShopRepository.deliverCollection(listener, response);
    }
}
