package io.dalvaria.Shopshopme.api;

import io.dalvaria.Shopshopme.model.networkModel.GetAllBrandsResponse;

import rx.functions.Action1;

/**
 * Hands each emitted brands response to ShopRepository with the listener captured at creation.
 */
final class BrandsLoadedConsumer implements Action1 {
    private final ShopRepository.ApiCallback listener;

    private BrandsLoadedConsumer(ShopRepository.ApiCallback listener) {
        this.listener = listener;
    }

    public static Action1 create(ShopRepository.ApiCallback listener) {
        return new BrandsLoadedConsumer(listener);
    }

    @Override
    public void call(Object o) {
        // The emitted item must be a GetAllBrandsResponse, or this cast throws.
        ShopRepository.deliverBrands(listener, (GetAllBrandsResponse) o);
    }
}
