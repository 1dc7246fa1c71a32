/*
 * Fills the four dependency fields of an ApiInjector from Dagger providers: the network API, the
 * RealmStore, the favourites repository and the Application. The providers are captured once,
 * through the constructor or the static create factory. Each injectMembers call asks every
 * provider for a fresh value, so whether instances are shared depends on how each provider is
 * scoped.
 */
package io.dalvaria.Shopshopme.api;

import android.app.Application;

import dagger.MembersInjector;
import io.dalvaria.Shopshopme.api.storage.RealmStore;
import io.dalvaria.Shopshopme.api.favourites.FavouritesRepository;
import io.dalvaria.Shopshopme.api.network.NetworkAPI;

import javax.inject.Provider;

public final class BaseViewModelInjector implements MembersInjector<ApiInjector> {

    private final Provider<NetworkAPI> networkApiProvider;

    private final Provider<RealmStore> realmStoreProvider;

    private final Provider<FavouritesRepository> favouritesRepositoryProvider;

    private final Provider<Application> applicationProvider;


    public BaseViewModelInjector(Provider<NetworkAPI> networkApiProvider,
                                 Provider<RealmStore> realmStoreProvider,
                                 Provider<FavouritesRepository> favouritesRepositoryProvider,
                                 Provider<Application> applicationProvider) {

        // These asserts run only when Java assertions are enabled. Without them a null provider is
        // stored and fails only when injectMembers calls get on it.
        assert networkApiProvider != null;

        this.networkApiProvider = networkApiProvider;

        assert realmStoreProvider != null;

        this.realmStoreProvider = realmStoreProvider;

        assert favouritesRepositoryProvider != null;

        this.favouritesRepositoryProvider = favouritesRepositoryProvider;

        assert applicationProvider != null;

        this.applicationProvider = applicationProvider;

    }

    public static MembersInjector<ApiInjector> create
            (Provider<NetworkAPI> networkApiProvider,
             Provider<RealmStore> realmStoreProvider,
             Provider<FavouritesRepository> favouritesRepositoryProvider,
             Provider<Application> applicationProvider) {

        return new BaseViewModelInjector(networkApiProvider, realmStoreProvider,
                favouritesRepositoryProvider, applicationProvider);
    }

    @Override
    public void injectMembers(ApiInjector instance) {

        // A null target is rejected before any provider is queried, so no provider's get runs for
        // a failed injection.
        if (instance == null) {

            throw new NullPointerException("Cannot inject members into a null reference");

        }
        instance.networkApi = networkApiProvider.get();

        // Field and provider names differ here: cacheComponent comes from the RealmStore provider
        // and dataComponent from the FavouritesRepository provider.
        instance.cacheComponent = realmStoreProvider.get();

        instance.dataComponent = favouritesRepositoryProvider.get();

        instance.application = applicationProvider.get();
    }

}
