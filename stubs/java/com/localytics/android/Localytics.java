/*
 * Stand-in for the Localytics Android library (not served):
 * Localytics. Screens and events are not sent anywhere: each is written to the log.
 */
package com.localytics.android;

import android.app.Application;
import android.util.Log;

import java.util.Map;

public final class Localytics {

    private static final String TAG = "Localytics";

    private Localytics() {
    }

    public static void autoIntegrate(Application application) {
        Log.d(TAG, "integrated in " + application.getPackageName());
    }

    public static void tagScreen(String screen) {
        Log.d(TAG, "screen " + screen);
    }

    public static void tagEvent(String event, Map<String, String> attributes) {
        Log.d(TAG, "event " + event + " " + attributes);
    }
}
