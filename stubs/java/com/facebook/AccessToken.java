/*
 * Stand-in for the Facebook Android SDK 4.x login (not served in a version that fits the calls):
 * AccessToken, the token the login activity handed back, with the user's Graph "me" object
 * (JSON text) that came with it in the same result.
 */
package com.facebook;

public final class AccessToken {

    final String token;
    final String graphMe;

    public AccessToken(String token, String graphMe) {
        this.token = token;
        this.graphMe = graphMe;
    }
}
