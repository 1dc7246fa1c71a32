package io.dalvaria.Shopshopme;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.facebook.stetho.Stetho;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.localytics.android.Localytics;
import com.parse.Parse;
import com.parse.ParseObject;

import io.dalvaria.Shopshopme.di.AppComponent;
import io.dalvaria.Shopshopme.di.AppModule;
import io.dalvaria.Shopshopme.di.DaggerAppComponent;
import io.dalvaria.Shopshopme.model.streamModel.ParseFavouriteProduct;
import io.dalvaria.Shopshopme.model.streamModel.ParseProductAction;
import io.dalvaria.Shopshopme.model.streamModel.ParseUsersFavourites;

/**
 * Starts the SDKs the app uses (Parse from the manifest's settings, Stetho, Localytics) and holds
 * the object graph and the analytics tracker.
 */
public class ShopShopMeApplication extends Application {
    private AppComponent appComponent;
    private Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        Stetho.initializeWithDefaults(this);

        // Subclasses must be registered before Parse is initialised.
        ParseObject.registerSubclass(ParseFavouriteProduct.class);
        ParseObject.registerSubclass(ParseProductAction.class);
        ParseObject.registerSubclass(ParseUsersFavourites.class);
        // Parse 1.13 reads the application id and client key from the manifest, but not the server.
        Parse.initialize(new Parse.Configuration.Builder(this).server(metaData().getString("com.parse.SERVER_URL")).build());

        Localytics.autoIntegrate(this);

        appComponent = DaggerAppComponent.builder().setAppModule(new AppModule(this)).build();
    }

    private Bundle metaData() {
        try {
            return getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Created on first use.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId));
        }
        return tracker;
    }
}
