/*
 * Turns an RxJava success callback for shop loading into a call on ShopRepository.deliverShops.
 * create wraps the listener in a new instance, and each GetAllShopsResponse emitted is forwarded
 * together with it. create returns a raw Action1.
 */
package io.dalvaria.Shopshopme.api;

import io.dalvaria.Shopshopme.model.networkModel.GetAllShopsResponse;

import rx.functions.Action1;

final class ShopsLoadedConsumer implements Action1<GetAllShopsResponse> {
    private final ShopRepository.ApiCallback listener;

    private ShopsLoadedConsumer(ShopRepository.ApiCallback listener) {
        this.listener = listener;
    }

    public static Action1 create(ShopRepository.ApiCallback listener) {
        return new ShopsLoadedConsumer(listener);
    }

    @Override
    public void call(GetAllShopsResponse response) {
        ShopRepository.deliverShops(listener, response);
    }
}
