/*
 * Forwards clicks on the Google button to the fragment's onGoogleSignInClick, which starts the
 * sign-in intent when online. Build instances through create.
 */
package io.dalvaria.Shopshopme.user;

import android.view.View;

final class GoogleClickListener implements View.OnClickListener {
  private final LoginActivityFragment fragment;

  private GoogleClickListener(LoginActivityFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(LoginActivityFragment fragment) {
    return new GoogleClickListener(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onGoogleSignInClick(view);
  }
}
