/*
 * Stand-in for Google Play services Sign-In 9.x (not served in a version that fits the calls):
 * ConnectionResult, passed to GoogleApiClient.OnConnectionFailedListener.
 */
package com.google.android.gms.common;

public final class ConnectionResult {
}
