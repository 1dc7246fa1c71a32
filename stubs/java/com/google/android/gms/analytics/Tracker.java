/*
 * Stand-in for Google Analytics (play-services-analytics; not served):
 * Tracker. Hits are not sent anywhere: each is written to the log with the tracking id and the
 * current screen name.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        final Map<String, String> params = new HashMap<>(hit);
        params.put("&tid", trackingId);
        params.put("&cd", screenName);
        Log.d("GAv4", params.toString());
    }
}
