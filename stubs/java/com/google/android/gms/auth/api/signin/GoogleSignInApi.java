/*
 * Stand-in for Google Play services Sign-In 9.x (not served in a version that fits the calls):
 * GoogleSignInApi. The sign-in intent (action SIGN_IN_ACTION) is for the app to start for a
 * result; whoever answers it (a test, the start) hands back the account in the result's extras:
 * "id" (required for a successful sign-in), "idToken", "email", "givenName", "familyName" and
 * "photoUrl". A result without "id" (or no result) is a failed sign-in.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public interface GoogleSignInApi {

    String SIGN_IN_ACTION = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    Intent getSignInIntent(GoogleApiClient client);

    GoogleSignInResult getSignInResultFromIntent(Intent data);
}
