/*
 * Stand-in for the Facebook Android SDK 4.x login (not served in a version that fits the calls):
 * FacebookCallback, told how a sign-in ended.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
