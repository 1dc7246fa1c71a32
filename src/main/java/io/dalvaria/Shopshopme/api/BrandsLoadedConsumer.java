/*
 * Turns an RxJava success callback for brand loading into a call on ShopRepository.deliverBrands.
 * create wraps the listener in a new instance, and each GetAllBrandsResponse emitted is forwarded
 * with it. create returns a raw Action1.
 */
package io.dalvaria.Shopshopme.api;

import io.dalvaria.Shopshopme.model.networkModel.GetAllBrandsResponse;

import rx.functions.Action1;

final class BrandsLoadedConsumer implements Action1<GetAllBrandsResponse> {
    private final ShopRepository.ApiCallback listener;

    private BrandsLoadedConsumer(ShopRepository.ApiCallback listener) {
        this.listener = listener;
    }

    public static Action1 create(ShopRepository.ApiCallback listener) {
        return new BrandsLoadedConsumer(listener);
    }

    @Override
    public void call(GetAllBrandsResponse response) {
        ShopRepository.deliverBrands(listener, response);
    }
}
