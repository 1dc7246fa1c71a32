/*
 * Constructs a new api.favourites FavouritesRepository from the Application on every call.
 */
package io.dalvaria.Shopshopme.di;

import android.app.Application;

import io.dalvaria.Shopshopme.api.favourites.FavouritesRepository;

public class StoreModule {

    FavouritesRepository provideStore(Application app) {
        return new FavouritesRepository(app);
    }
}
