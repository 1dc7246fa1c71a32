/*
 * Binds FiltersTypesFragment's list and coordinator fields to their views and sends the apply and
 * dismiss buttons to the fragment's click methods. Each click handler is a
 * DebouncingOnClickListener, which ignores further clicks until its posted reset runs, so a fast
 * double tap makes one call. unbind clears only the two fields; the click listeners stay on the
 * views.
 */
package io.dalvaria.Shopshopme.filters;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.dalvaria.Shopshopme.R;

public class FiltersTypesFragment$$ViewBinder<T extends FiltersTypesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view_filters, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view_filters, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.coordinateLayout, "field 'mCoordinatorLayout'");
    target.mCoordinatorLayout = finder.castView(view, R.id.coordinateLayout, "field 'mCoordinatorLayout'");
    // Method lookups also use findRequiredView, so a layout without the button fails with the
    // quoted method name.
    view = finder.findRequiredView(source, R.id.button_filter_apply, "method 'applyFiltersClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.applyFiltersClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.image_dismiss_filters, "method 'dismissFiltersDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.dismissFiltersDialog();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mCoordinatorLayout = null;
  }
}
