/*
 * Stand-in for Google Play services Sign-In 9.x (not served in a version that fits the calls):
 * GoogleSignInResult, successful when it holds an account.
 */
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInResult {

    private final GoogleSignInAccount account;

    public GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    public boolean isSuccess() {
        return account != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}
