/*
 * Reports screen views and user actions to two analytics services at once: Localytics and a Google
 * Analytics tracker taken from the application. One shared instance is created on first use and
 * reused after that.
 */
package io.dalvaria.Shopshopme.utils;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.localytics.android.Localytics;

import io.dalvaria.Shopshopme.ShopShopMeApplication;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsTracker {

    private static AnalyticsTracker instance;
    private final Tracker tracker;

    private AnalyticsTracker(ShopShopMeApplication application){
        tracker = application.getTracker();
    }

    /**
     * Only the first call's application is used, and later arguments are ignored once the instance
     * exists.
     */
    public static AnalyticsTracker getInstance(ShopShopMeApplication application){
        if(instance == null){
            instance = new AnalyticsTracker(application);
        }
        return instance;
    }

    public void trackScreen(String name){
        Localytics.tagScreen(name);
        // The screen name is set on the tracker before the hit is built, so the screen view is
        // sent under this name.
        tracker.setScreenName(name);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

    }

    public void trackEvent(String action, String label){
        Map<String, String> attributes = new HashMap<>();
        // The Localytics attribute map holds a single entry, keyed by the action with the label as
        // its value.
        attributes.put(action, label);
        Localytics.tagEvent(action, attributes);
        tracker.send(new HitBuilders.EventBuilder().setCategory("User Action").setAction(action).setLabel(label).build());
    }

}
