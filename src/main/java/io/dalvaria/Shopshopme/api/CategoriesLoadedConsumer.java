package io.dalvaria.Shopshopme.api;

import io.dalvaria.Shopshopme.model.networkModel.GetAllCategoriesResponse;

import rx.functions.Action1;

/**
 * Hands each emitted categories response to ShopRepository with the listener captured at creation.
 */
final class CategoriesLoadedConsumer implements Action1 {
    private final ShopRepository.ApiCallback listener;

    private CategoriesLoadedConsumer(ShopRepository.ApiCallback listener) {
        this.listener = listener;
    }

    public static Action1 create(ShopRepository.ApiCallback listener) {
        return new CategoriesLoadedConsumer(listener);
    }

    @Override
    public void call(Object o) {
        // The emitted item must be a GetAllCategoriesResponse, or this cast throws.
        ShopRepository.deliverCategories(listener, (GetAllCategoriesResponse) o);
    }
}
