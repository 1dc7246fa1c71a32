/*
 * Checks the trending result from FavouritesRepository, records its page size and passes it on
 * through SortedProductsCallback to the favourites load.
 */
package io.dalvaria.Shopshopme.api;

import io.dalvaria.Shopshopme.api.favourites.FavouritesRepository;
import io.dalvaria.Shopshopme.model.streamModel.TrendingProductsWithTags;

class TrendingProductsCallback implements FavouritesRepository.ApiCallback {

    final ShopRepository.ApiCallback callback;

    final ShopRepository shopRepository;

    TrendingProductsCallback(ShopRepository shopRepository, ShopRepository.ApiCallback callback) {

        this.shopRepository = shopRepository;

        this.callback = callback;

    }

    /**
     * The incoming error is replaced by code 0, so its original code never reaches the caller.
     */
    @Override
    public void onError(ResponseCode error) {

        callback.onError(new ResponseCode(0, ""));

    }

    @Override
    public void onSuccess(Object result) {

        // A null result, or one missing sortedProducts or keysTags, is reported as a code 0 error.
        if (result != null
                && ((TrendingProductsWithTags) result).sortedProducts != null
                && ((TrendingProductsWithTags) result).keysTags != null) {

            TrendingProductsWithTags trendingResponse = (TrendingProductsWithTags) result;

            int pageSize = trendingResponse.sortedProducts.size();

            shopRepository.store.loadFavouriteProducts(new SortedProductsCallback
                    (this, trendingResponse, pageSize));

        } else
            callback.onError(new ResponseCode(0, ""));

    }

}
