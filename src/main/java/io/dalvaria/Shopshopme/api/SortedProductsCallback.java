/*
 * Second stage of trending search. It removes the user's favourites, then locally stored products,
 * from a tagged trending page, fetches details for what remains and reports to the original
 * caller. FavouritesRepository calls onResponse or onResult first; both then ask the RealmStore
 * for stored products, and RemoveFavouritesCallback passes them to resolveProducts. The shared
 * tags object has its sortedProducts list changed in place.
 */
package io.dalvaria.Shopshopme.api;

import io.dalvaria.Shopshopme.model.FavouriteProduct;
import io.dalvaria.Shopshopme.model.Product;
import io.dalvaria.Shopshopme.model.networkModel.MultiGetProductsResponse;
import io.dalvaria.Shopshopme.model.streamModel.TrendingProductsWithTags;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class SortedProductsCallback implements ApiInjector.ResultListener {

    final TrendingProductsCallback trendingCallback;

    final TrendingProductsWithTags tags;

    /**
     * Size of the trending page before any filtering, as counted by TrendingProductsCallback.
     */
    final int size;


    SortedProductsCallback(TrendingProductsCallback trendingCallback,
                           TrendingProductsWithTags tags, int pageSize) {

        this.trendingCallback = trendingCallback;

        this.tags = tags;

        this.size = pageSize;

    }

    /**
     * removeAll relies on Product equality. If ids remain, one multiGetProducts call fetches them
     * and deliverTaggedProducts swaps in the fetched products. If none remain, an original page of
     * exactly 30 yields the tags with an empty product list, and any other size yields null: 30
     * products all filtered gives empty tags, while 12 gives null.
     */
    void resolveProducts(ArrayList<Product> favouriteProducts) {

        ArrayList<String> ids = new ArrayList<>();

        // remove products already kept in the local store
        if (favouriteProducts != null) {

            tags.sortedProducts.removeAll(favouriteProducts);

        }

        for (Product product : tags.sortedProducts) {

            ids.add(product.get_id());

        }

        if (ids.size() > 0) {

            trendingCallback.shopRepository.networkApi
                    .multiGetProducts(ids, ApiKeys.apiKey,
                            PreferenceSettings.getCountryCode(trendingCallback.shopRepository.application),
                            PreferenceSettings.getLanguageCode(trendingCallback.shopRepository.application),
                            PreferenceSettings.getCurrencyCode(trendingCallback.shopRepository.application))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ProductsWithTagsLoadedConsumer.create(tags, trendingCallback.callback),
                            ProductsErrorHandler.create(trendingCallback.callback));

        } else if (size == 30)
            trendingCallback.callback.onSuccess(tags);

        else
            trendingCallback.callback.onSuccess(null);

    }

    static void deliverTaggedProducts(TrendingProductsWithTags tags, ShopRepository.ApiCallback callback,
                                      MultiGetProductsResponse response) {
        tags.sortedProducts = response.getProducts();
        callback.onSuccess(tags);
    }

    static void handleProductsError(ShopRepository.ApiCallback callback, Throwable error) {
        callback.onError(new ResponseCode(0, error.getMessage()));
    }

    @Override
    public void onResult(ResponseCode error) {

        // Codes 401 and 404 from the favourites load skip favourite filtering; locally stored
        // products are still removed. All other codes are forwarded to the caller.
        switch (error.getCode()) {

            case 401:

                trendingCallback.shopRepository.cacheComponent.loadProducts(new RemoveFavouritesCallback(this));

                break;
            case 404:

                trendingCallback.shopRepository.cacheComponent.loadProducts(new RemoveFavouritesCallback(this));

                break;
            default:

                trendingCallback.callback.onError(error);

        }

    }

    /**
     * The response must be a list of FavouriteProduct. Their wrapped products are removed before
     * the store load, so favourites are filtered out first and stored products second.
     */
    @Override
    public void onResponse(Object response) {

        ArrayList<Product> productsList = new ArrayList<>();


        for (FavouriteProduct favouriteProduct :
                (ArrayList<FavouriteProduct>) response) {

            productsList.add(favouriteProduct.getProduct());

        }

        tags.sortedProducts.removeAll(productsList);

        trendingCallback.shopRepository.cacheComponent.loadProducts(new RemoveFavouritesCallback(this));

    }

}
