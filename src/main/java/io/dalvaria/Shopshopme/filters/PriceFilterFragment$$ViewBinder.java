/*
 * Connects the price filter fragment to its layout. bind fills the minimum price, maximum price
 * and apply button fields and sets the apply and dismiss click handlers, and unbind clears the
 * three fields.
 */
package io.dalvaria.Shopshopme.filters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.dalvaria.Shopshopme.R;

/**
 * Binds the two price fields and the apply button, and wires the apply and dismiss clicks.
 */
public class PriceFilterFragment$$ViewBinder<T extends PriceFilterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_minPrice, "field 'mMinPriceEditText'");
    target.mMinPriceEditText = finder.castView(view, R.id.text_minPrice, "field 'mMinPriceEditText'");
    view = finder.findRequiredView(source, R.id.text_maxPrice, "field 'mMaxPriceEditText'");
    target.mMaxPriceEditText = finder.castView(view, R.id.text_maxPrice, "field 'mMaxPriceEditText'");
    view = finder.findRequiredView(source, R.id.button_filter_apply, "field 'mApplyBtn' and method 'onApplyClicked'");
    target.mApplyBtn = finder.castView(view, R.id.button_filter_apply, "field 'mApplyBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onApplyClicked();
      }
    });
    // The dismiss image is looked up only to attach its click handler, so it has no field and
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.image_dismiss_filters, "method 'dismissFiltersDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.dismissFiltersDialog();
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mMinPriceEditText = null;
    target.mMaxPriceEditText = null;
    target.mApplyBtn = null;
  }
}
