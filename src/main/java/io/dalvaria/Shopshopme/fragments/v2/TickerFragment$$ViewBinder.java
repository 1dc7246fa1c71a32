/*
 * Binds TickerFragment's recyclerView to the view with id recycler_view found in the source, and
 * clears it on unbind. findRequiredView is used, so a layout without that id fails in bind instead
 * of leaving the field null.
 */
package io.dalvaria.Shopshopme.fragments.v2;

import android.view.View;

import butterknife.ButterKnife;

import io.dalvaria.Shopshopme.R;

public class TickerFragment$$ViewBinder<T extends TickerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
