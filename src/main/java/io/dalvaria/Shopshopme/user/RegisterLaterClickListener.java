/*
 * Forwards clicks on the register-later button to the fragment, which opens HomeActivity and
 * finishes the login activity. Instances come only from create.
 */
package io.dalvaria.Shopshopme.user;

import android.view.View;

final class RegisterLaterClickListener implements View.OnClickListener {
  private final LoginActivityFragment fragment;

  private RegisterLaterClickListener(LoginActivityFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(LoginActivityFragment fragment) {
    return new RegisterLaterClickListener(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onRegisterLaterClick(view);
  }
}
