/*
 * Used by ButterKnife.bind in DashboardFragment.onCreateView: it finds R.id.recycler_view in the
 * inflated layout and stores it in mRecyclerView, failing with an exception if the view is absent;
 * unbind nulls the field.
 */
package io.dalvaria.Shopshopme.dashboard;

import android.view.View;

import butterknife.ButterKnife;

import io.dalvaria.Shopshopme.R;

// Generated code from Butter Knife. Do not modify!
public class DashboardFragment$$ViewBinder<T extends io.dalvaria.Shopshopme.dashboard.DashboardFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
