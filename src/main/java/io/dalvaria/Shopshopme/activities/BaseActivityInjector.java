package io.dalvaria.Shopshopme.activities;

import android.support.v7.app.AppCompatActivity;

import io.dalvaria.Shopshopme.api.ShopRepository;
import io.dalvaria.Shopshopme.api.favourites.FavouritesStore;
import io.dalvaria.Shopshopme.api.realm.RealmStore;

/**
 * Fills BaseActivity's injected fields after the parent injector has run. The field names differ
 * from the provider names: apiClient gets the ShopRepository, dataStore the FavouritesStore, and
 * userSession the RealmStore.
 */
public final class BaseActivityInjector implements b.a_2<BaseActivity> {
    private final b.a_2<AppCompatActivity> parentInjector;
    private final d.a.a_2<ShopRepository> productServiceProvider;
    private final d.a.a_2<FavouritesStore> userServiceProvider;
    private final d.a.a_2<RealmStore> cartServiceProvider;

    public BaseActivityInjector(b.a_2<AppCompatActivity> parentInjector,
                                d.a.a_2<ShopRepository> productServiceProvider,
                                d.a.a_2<FavouritesStore> userServiceProvider,
                                d.a.a_2<RealmStore> cartServiceProvider) {
        // The asserts only run when assertions are enabled. Otherwise a null is stored and fails
        // later, in a().
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert productServiceProvider != null;
        this.productServiceProvider = productServiceProvider;
        assert userServiceProvider != null;
        this.userServiceProvider = userServiceProvider;
        assert cartServiceProvider != null;
        this.cartServiceProvider = cartServiceProvider;
    }

    public static b.a_2<BaseActivity> create(
            b.a_2<AppCompatActivity> parentInjector,
            d.a.a_2<ShopRepository> productServiceProvider,
            d.a.a_2<FavouritesStore> userServiceProvider,
            d.a.a_2<RealmStore> cartServiceProvider) {
        return new BaseActivityInjector(
                parentInjector, productServiceProvider, userServiceProvider, cartServiceProvider);
    }

    @Override
    public void a(BaseActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The parent's fields are filled before this class's own fields.
        parentInjector.a(instance);
        instance.apiClient = productServiceProvider.a();
        instance.dataStore = userServiceProvider.a();
        instance.userSession = cartServiceProvider.a();
    }
}
