/*
 * Feeds the result of a RealmStore load of locally kept products back into SortedProductsCallback.
 * Success hands the product list to resolveProducts, and failure reports error code 0 to the
 * original caller.
 */
package io.dalvaria.Shopshopme.api;

import io.dalvaria.Shopshopme.api.storage.RealmStore;
import io.dalvaria.Shopshopme.model.Product;

import java.util.ArrayList;

class RemoveFavouritesCallback implements RealmStore.StoreCallback {

    final SortedProductsCallback sortedCallback;

    RemoveFavouritesCallback(SortedProductsCallback sortedCallback) {

        this.sortedCallback = sortedCallback;

    }

    @Override
    public void onSuccess(Object response) {

        sortedCallback.resolveProducts((ArrayList<Product>) response);

    }

    @Override
    public void onError() {

        sortedCallback.trendingCallback.callback.onError(new ResponseCode(0, ""));

    }

}
