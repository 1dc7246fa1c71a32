/*
 * Turns an RxJava success callback for loading all collections into a call on
 * ShopRepository.deliverCollections. create wraps the listener in a new instance, and each
 * GetAllCollectionsResponse emitted is forwarded together with it. create returns a raw Action1.
 */
package io.dalvaria.Shopshopme.api;

import io.dalvaria.Shopshopme.model.networkModel.GetAllCollectionsResponse;

import rx.functions.Action1;

final class CollectionsLoadedConsumer implements Action1<GetAllCollectionsResponse> {
    private final ShopRepository.ApiCallback listener;

    private CollectionsLoadedConsumer(ShopRepository.ApiCallback listener) {
        this.listener = listener;
    }

    public static Action1 create(ShopRepository.ApiCallback listener) {
        return new CollectionsLoadedConsumer(listener);
    }

    @Override
    public void call(GetAllCollectionsResponse response) {
        ShopRepository.deliverCollections(listener, response);
    }
}
