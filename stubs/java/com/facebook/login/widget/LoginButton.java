/*
 * Stand-in for the Facebook Android SDK 4.x login (not served in a version that fits the calls):
 * LoginButton. A click asks for the login activity (action LOGIN_ACTION, the read permissions in
 * the extra "permissions") for a result, through the fragment set with setFragment, else through
 * the button's activity; whoever answers it (a test, the start) hands back the identity: with
 * RESULT_OK and the extra "access_token" the sign-in succeeded, the extra "graph_me" (the
 * user's Graph "me" object as JSON text, e.g. id, first_name, last_name, email, picture.data.url)
 * going with the token; RESULT_CANCELED cancels; anything else is an error
 * (message in the extra "error").
 */
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.Arrays;

public class LoginButton extends Button {

    public static final String LOGIN_ACTION = "com.facebook.login.LOGIN";
    public static final int REQUEST_CODE = 0xface;

    private final ArrayList<String> permissions = new ArrayList<>();
    private Fragment fragment;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReadPermissions(String... permissions) {
        this.permissions.clear();
        this.permissions.addAll(Arrays.asList(permissions));
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("access_token")) {
                callback.onSuccess(new LoginResult(new AccessToken(
                        data.getStringExtra("access_token"), data.getStringExtra("graph_me"))));
            } else {
                callback.onError(new FacebookException(data == null ? "No sign-in result" : data.getStringExtra("error")));
            }
            return true;
        });
    }

    @Override
    public boolean performClick() {
        // Every click starts a sign-in here; the SDK's button offers to log out instead when
        // someone is already signed in.
        final Intent intent = new Intent(LOGIN_ACTION).putStringArrayListExtra("permissions", permissions);
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_CODE);
        } else {
            ((Activity) getContext()).startActivityForResult(intent, REQUEST_CODE);
        }
        return super.performClick();
    }
}
