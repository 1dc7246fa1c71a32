package io.dalvaria.Shopshopme.fragments.v2;

import android.view.View;

/**
 * Click listener that sends each tap, with the clicked view, to the fragment's onRefreshClick.
 */
final class DataFragmentPrimaryClickListener implements View.OnClickListener {
  private final DataFragment dataFragment;

  private DataFragmentPrimaryClickListener(DataFragment dataFragment) {
    this.dataFragment = dataFragment;
  }

  public static View.OnClickListener create(DataFragment dataFragment) {
    return new DataFragmentPrimaryClickListener(dataFragment);
  }

  @Override
  public void onClick(View view) {
    dataFragment.onRefreshClick(view);
  }
}
