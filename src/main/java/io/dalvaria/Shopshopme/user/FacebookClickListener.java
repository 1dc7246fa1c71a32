/*
 * Forwards clicks on the visible Facebook button to the fragment, which then clicks the SDK
 * LoginButton. Instances come only from create.
 */
package io.dalvaria.Shopshopme.user;

import android.view.View;

final class FacebookClickListener implements View.OnClickListener {
  private final LoginActivityFragment fragment;

  private FacebookClickListener(LoginActivityFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(LoginActivityFragment fragment) {
    return new FacebookClickListener(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onFacebookButtonClick(view);
  }
}
