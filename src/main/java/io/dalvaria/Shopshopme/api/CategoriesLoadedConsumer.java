/*
 * Turns an RxJava success callback for category loading into a call on
 * ShopRepository.deliverCategories. create wraps the listener in a new instance, and each
 * GetAllCategoriesResponse emitted is forwarded with it. create returns a raw Action1.
 */
package io.dalvaria.Shopshopme.api;

import io.dalvaria.Shopshopme.model.networkModel.GetAllCategoriesResponse;

import rx.functions.Action1;

final class CategoriesLoadedConsumer implements Action1<GetAllCategoriesResponse> {
    private final ShopRepository.ApiCallback listener;

    private CategoriesLoadedConsumer(ShopRepository.ApiCallback listener) {
        this.listener = listener;
    }

    public static Action1 create(ShopRepository.ApiCallback listener) {
        return new CategoriesLoadedConsumer(listener);
    }

    @Override
    public void call(GetAllCategoriesResponse response) {
        ShopRepository.deliverCategories(listener, response);
    }
}
