/*
 * Connects the filter items fragment to its inflated layout. bind looks up each view by id, stores
 * it in the fragment's fields and attaches the click handlers, and unbind clears the fields again.
 * bind must run before the fields are used, and unbind once the views are no longer needed.
 */
package io.dalvaria.Shopshopme.filters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.dalvaria.Shopshopme.R;

/**
 * Binds the list, the apply button and the title, and wires the apply and dismiss clicks.
 */
public class ItemsInFilterFragment$$ViewBinder<T extends ItemsInFilterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error carrying this description when the id is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.recycler_view_filters, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view_filters, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.button_filter_apply, "field 'mApplyBtn' and method 'onApplyClicked'");
    target.mApplyBtn = finder.castView(view, R.id.button_filter_apply, "field 'mApplyBtn'");
    // The debouncing listener ignores further clicks until a task it posts runs, so a quick second
    // tap does not apply twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onApplyClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.text_filter_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.text_filter_title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.image_dismiss_filters, "method 'dismissFiltersDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.dismissFiltersDialog();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mApplyBtn = null;
    target.mTitleTextView = null;
  }
}
