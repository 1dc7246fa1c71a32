/*
 * Holds the Application passed at construction and returns that same object from getApplication.
 */
package io.dalvaria.Shopshopme.di;

import android.app.Application;

public class AppModule {
    Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    Application getApplication() {
        return application;
    }
}
