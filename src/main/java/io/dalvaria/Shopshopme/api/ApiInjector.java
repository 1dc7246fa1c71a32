/*
 * Holds the shared storage, network and favourites objects, which the application's component
 * fills in by field injection. It also declares the callback interface that reports either a
 * response code or a response object.
 */
package io.dalvaria.Shopshopme.api;

import android.app.Application;

import io.dalvaria.Shopshopme.ShopShopMeApplication;
import io.dalvaria.Shopshopme.api.storage.RealmStore;
import io.dalvaria.Shopshopme.api.favourites.FavouritesRepository;
import io.dalvaria.Shopshopme.api.network.NetworkAPI;

public class ApiInjector {

    public Application application;
    public RealmStore cacheComponent;
    public NetworkAPI networkApi;
    public FavouritesRepository dataComponent;

    /**
     * The constructor fills the fields through the application component, so the Application
     * passed in must be a ShopShopMeApplication or the cast throws.
     */
    public ApiInjector(Application application) {
        ((ShopShopMeApplication) application).getAppComponent().inject(this);
    }

    public interface ResultListener {
        void onResult(ResponseCode code);

        void onResponse(Object response);
    }
}
