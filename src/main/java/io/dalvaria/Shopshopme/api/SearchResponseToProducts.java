package io.dalvaria.Shopshopme.api;

import io.dalvaria.Shopshopme.model.networkModel.SearchResponse;

import rx.functions.Func1;

/**
 * Stateless, so one shared instance serves every subscription.
 */
final class SearchResponseToProducts implements Func1 {

    private static final SearchResponseToProducts instance = new SearchResponseToProducts();

    private SearchResponseToProducts() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        // The emitted item must be a SearchResponse, or this cast throws.
        return ShopRepository.toProducts((SearchResponse) o);
    }
}
