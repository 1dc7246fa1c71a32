package io.dalvaria.Shopshopme.di;

import android.app.Application;

import io.dalvaria.Shopshopme.api.FavouritesRepository;

public class SessionModule {

    /**
     * Returns a new FavouritesRepository for each call, built from the Application.
     */
    FavouritesRepository provideSession(Application app) {
        return new FavouritesRepository(app);
    }

}
