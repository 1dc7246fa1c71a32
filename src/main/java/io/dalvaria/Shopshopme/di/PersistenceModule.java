/*
 * Returns whatever RealmStore.getInstance gives for the Application, rather than constructing a
 * store itself.
 */
package io.dalvaria.Shopshopme.di;

import android.app.Application;

import io.dalvaria.Shopshopme.api.storage.RealmStore;

public class PersistenceModule {
    RealmStore providePersistence(Application app) {
        return RealmStore.getInstance(app);
    }
}
