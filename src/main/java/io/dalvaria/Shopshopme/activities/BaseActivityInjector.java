package io.dalvaria.Shopshopme.activities;

import android.support.v7.app.AppCompatActivity;

import io.dalvaria.Shopshopme.api.ShopRepository;
import io.dalvaria.Shopshopme.api.favourites.FavouritesRepository;
import io.dalvaria.Shopshopme.api.storage.RealmStore;

/**
 * Fills BaseActivity's injected fields after the parent injector has run. The field names differ
 * from the provider names: apiClient gets the ShopRepository, dataStore the FavouritesStore, and
 * userSession the RealmStore.
 */
public final class BaseActivityInjector implements dagger.MembersInjector<BaseActivity> {
    private final dagger.MembersInjector<AppCompatActivity> parentInjector;
    private final javax.inject.Provider<ShopRepository> productServiceProvider;
    private final javax.inject.Provider<FavouritesRepository> userServiceProvider;
    private final javax.inject.Provider<RealmStore> cartServiceProvider;

    public BaseActivityInjector(dagger.MembersInjector<AppCompatActivity> parentInjector,
                                javax.inject.Provider<ShopRepository> productServiceProvider,
                                javax.inject.Provider<FavouritesRepository> userServiceProvider,
                                javax.inject.Provider<RealmStore> cartServiceProvider) {
        // The asserts only run when assertions are enabled. Otherwise a null is stored and fails
        // later, in injectMembers().
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert productServiceProvider != null;
        this.productServiceProvider = productServiceProvider;
        assert userServiceProvider != null;
        this.userServiceProvider = userServiceProvider;
        assert cartServiceProvider != null;
        this.cartServiceProvider = cartServiceProvider;
    }

    public static dagger.MembersInjector<BaseActivity> create(
            dagger.MembersInjector<AppCompatActivity> parentInjector,
            javax.inject.Provider<ShopRepository> productServiceProvider,
            javax.inject.Provider<FavouritesRepository> userServiceProvider,
            javax.inject.Provider<RealmStore> cartServiceProvider) {
        return new BaseActivityInjector(
                parentInjector, productServiceProvider, userServiceProvider, cartServiceProvider);
    }

    @Override
    public void injectMembers(BaseActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The parent's fields are filled before this class's own fields.
        parentInjector.injectMembers(instance);
        instance.apiClient = productServiceProvider.get();
        instance.dataStore = userServiceProvider.get();
        instance.userSession = cartServiceProvider.get();
    }
}
