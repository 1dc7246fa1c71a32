/*
 * Stand-in for the Facebook Android SDK 4.x login (not served in a version that fits the calls):
 * FacebookException, a failed sign-in.
 */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
