/*
 * Stand-in for the Facebook Android SDK 4.x login (not served in a version that fits the calls):
 * CallbackManager, which hands activity results on to the sign-in callbacks registered with it.
 */
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {

    /** True when the result was a sign-in result and was handled. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
