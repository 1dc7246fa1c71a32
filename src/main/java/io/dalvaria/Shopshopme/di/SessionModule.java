package io.dalvaria.Shopshopme.di;

import android.app.Application;

import io.dalvaria.Shopshopme.api.SessionManager;

public class SessionModule {

    /**
     * Returns a new SessionManager for each call, built from the Application.
     */
    SessionManager provideSession(Application app) {
        return new SessionManager(app);
    }

}
