package io.dalvaria.Shopshopme.api;

import android.app.Application;

import io.dalvaria.Shopshopme.model.Product;
import io.dalvaria.Shopshopme.model.networkModel.RelatedProductsResponse;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads one product and the products related to it, in the user's country, language and currency.
 */
public class ProductRepository extends ApiInjector {

    public ProductRepository(Application application) {
        super(application);
    }

    /**
     * Emits the first product of the response.
     */
    public Observable<Product> getProduct(String id) {
        return networkApi.getProduct(id, ApiKeys.apiKey,
                PreferenceSettings.getCountryCode(application),
                PreferenceSettings.getLanguageCode(application),
                PreferenceSettings.getCurrencyCode(application))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> response.getProducts().get(0));
    }

    /**
     * Products of the same brand and categories, at most 20.
     */
    public Observable<ArrayList<Product>> getRelatedProducts(String categories0, String categories1,
                                                             String brand) {
        return networkApi.getRelatedProducts(brand, categories0, categories1, ApiKeys.apiKey,
                PreferenceSettings.getCountryCode(application),
                PreferenceSettings.getLanguageCode(application),
                PreferenceSettings.getCurrencyCode(application), 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(RelatedProductsResponse::getProducts);
    }
}
