/*
 * Adapts DataFragment to View.OnClickListener. create wraps one fragment, and every click calls
 * its onRefreshClick with the clicked view, leaving what a refresh does to the fragment.
 */
package io.dalvaria.Shopshopme.fragments.v2;

import android.view.View;

/**
 * Click listener that sends each tap, with the clicked view, to the fragment's onRefreshClick.
 */
final class DataFragmentRefreshClickListener implements View.OnClickListener {
  private final DataFragment dataFragment;

  private DataFragmentRefreshClickListener(DataFragment dataFragment) {
    this.dataFragment = dataFragment;
  }

  public static View.OnClickListener create(DataFragment dataFragment) {
    return new DataFragmentRefreshClickListener(dataFragment);
  }

  @Override
  public void onClick(View view) {
    dataFragment.onRefreshClick(view);
  }
}
