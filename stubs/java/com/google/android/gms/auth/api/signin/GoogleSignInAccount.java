/*
 * Stand-in for Google Play services Sign-In 9.x (not served in a version that fits the calls):
 * GoogleSignInAccount, read from the extras of the sign-in result (see GoogleSignInApi).
 */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Bundle;

public final class GoogleSignInAccount {

    private final Bundle extras;

    public GoogleSignInAccount(Bundle extras) {
        this.extras = extras;
    }

    public String getIdToken() {
        return extras.getString("idToken");
    }

    public String getEmail() {
        return extras.getString("email");
    }

    public String getGivenName() {
        return extras.getString("givenName");
    }

    public String getFamilyName() {
        return extras.getString("familyName");
    }

    public Uri getPhotoUrl() {
        final String photoUrl = extras.getString("photoUrl");
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }
}
