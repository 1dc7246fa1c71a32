/*
 * Adapts DataFragment to View.OnClickListener. create wraps one fragment, and every click calls
 * its onRetryClick with the clicked view, leaving what a retry does to the fragment.
 */
package io.dalvaria.Shopshopme.fragments.v2;

import android.view.View;

/**
 * Click listener that sends each tap, with the clicked view, to the fragment's onRetryClick.
 */
final class DataFragmentRetryClickListener implements View.OnClickListener {
  private final DataFragment dataFragment;

  private DataFragmentRetryClickListener(DataFragment dataFragment) {
    this.dataFragment = dataFragment;
  }

  public static View.OnClickListener create(DataFragment dataFragment) {
    return new DataFragmentRetryClickListener(dataFragment);
  }

  @Override
  public void onClick(View view) {
    dataFragment.onRetryClick(view);
  }
}
