/*
 * Stand-in for Google Play services Sign-In 9.x (not served in a version that fits the calls):
 * Api, naming a service a GoogleApiClient is built with; O is the type of its options.
 */
package com.google.android.gms.common.api;

public final class Api<O> {
}
