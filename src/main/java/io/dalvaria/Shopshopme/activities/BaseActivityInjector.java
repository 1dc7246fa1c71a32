/*
 * Fills a BaseActivity's injected fields by first delegating to the injector for AppCompatActivity
 * and then calling get() on each of three providers. The providers are kept from construction and
 * read only in injectMembers(). Each injection therefore asks every provider again, and whether
 * that yields a new object depends on the provider.
 */
package io.dalvaria.Shopshopme.activities;

import android.support.v7.app.AppCompatActivity;

import io.dalvaria.Shopshopme.api.ShopRepository;
import io.dalvaria.Shopshopme.api.favourites.FavouritesRepository;
import io.dalvaria.Shopshopme.api.storage.RealmStore;

/**
 * Fills BaseActivity's injected fields after the parent injector has run: apiClient gets the
 * ShopRepository, dataStore the FavouritesRepository, and userSession the RealmStore.
 */
public final class BaseActivityInjector implements dagger.MembersInjector<BaseActivity> {
    /**
     * Handles the members declared above BaseActivity in its class hierarchy, and runs before this
     * class sets its own fields.
     */
    private final dagger.MembersInjector<AppCompatActivity> parentInjector;
    private final javax.inject.Provider<ShopRepository> apiClientProvider;
    private final javax.inject.Provider<FavouritesRepository> dataStoreProvider;
    private final javax.inject.Provider<RealmStore> userSessionProvider;

    public BaseActivityInjector(dagger.MembersInjector<AppCompatActivity> parentInjector,
                                javax.inject.Provider<ShopRepository> apiClientProvider,
                                javax.inject.Provider<FavouritesRepository> dataStoreProvider,
                                javax.inject.Provider<RealmStore> userSessionProvider) {
        // The asserts only run when assertions are enabled. Otherwise a null is stored and fails
        // later, in injectMembers().
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert apiClientProvider != null;
        this.apiClientProvider = apiClientProvider;
        assert dataStoreProvider != null;
        this.dataStoreProvider = dataStoreProvider;
        assert userSessionProvider != null;
        this.userSessionProvider = userSessionProvider;
    }

    /**
     * Static factory with the same effect as the constructor, returning the result typed as a
     * MembersInjector.
     */
    public static dagger.MembersInjector<BaseActivity> create(
            dagger.MembersInjector<AppCompatActivity> parentInjector,
            javax.inject.Provider<ShopRepository> apiClientProvider,
            javax.inject.Provider<FavouritesRepository> dataStoreProvider,
            javax.inject.Provider<RealmStore> userSessionProvider) {
        return new BaseActivityInjector(
                parentInjector, apiClientProvider, dataStoreProvider, userSessionProvider);
    }

    @Override
    public void injectMembers(BaseActivity instance) {
        // Checked before anything else, so a null activity fails here with a clear message rather
        // than inside the parent injector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Parent first, so superclass members are in place before the three BaseActivity fields
        // are assigned.
        parentInjector.injectMembers(instance);
        instance.apiClient = apiClientProvider.get();
        instance.dataStore = dataStoreProvider.get();
        instance.userSession = userSessionProvider.get();
    }
}
