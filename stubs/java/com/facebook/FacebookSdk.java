/*
 * Stand-in for the Facebook Android SDK 4.x login (not served in a version that fits the calls):
 * FacebookSdk. Nothing needs setting up here: sign-in results come from the login activity's result.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    /**
     * Empty here; the SDK's method sets the SDK up from the app's manifest.
     */
    public static void sdkInitialize(Context applicationContext) {
    }
}
