/*
 * Stand-in for Google Play services Sign-In 9.x (not served in a version that fits the calls):
 * Scope, an OAuth scope asked for at sign-in.
 */
package com.google.android.gms.common.api;

public final class Scope {

    public Scope(String scopeUri) {
    }
}
