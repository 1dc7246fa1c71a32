/*
 * Creates a new ShopRepository from the given Application on every call.
 */
package io.dalvaria.Shopshopme.di;

import android.app.Application;

import io.dalvaria.Shopshopme.api.ShopRepository;

public class ApiModule {

    ShopRepository provideApi(Application app) {
        return new ShopRepository(app);
    }

}
