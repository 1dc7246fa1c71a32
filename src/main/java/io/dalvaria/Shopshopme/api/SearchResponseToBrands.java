package io.dalvaria.Shopshopme.api;

import io.dalvaria.Shopshopme.model.networkModel.SearchResponse;

import rx.functions.Func1;

/**
 * Stateless, so one shared instance serves every subscription.
 */
final class SearchResponseToBrands implements Func1 {

    private static final SearchResponseToBrands instance = new SearchResponseToBrands();

    private SearchResponseToBrands() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        // The emitted item must be a SearchResponse, or this cast throws.
        return ShopRepository.toBrands((SearchResponse) o);
    }
}
