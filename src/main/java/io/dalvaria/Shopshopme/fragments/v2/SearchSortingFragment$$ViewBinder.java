/*
 * Binds SearchSortingFragment to its layout. For each of the three checkboxes it finds the view,
 * stores it in the matching field and sends its clicks to a handler. For each of the three row
 * layouts it only attaches a click handler. unbind clears the three checkbox fields and nothing
 * else.
 */
package io.dalvaria.Shopshopme.fragments.v2;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.dalvaria.Shopshopme.R;

public class SearchSortingFragment$$ViewBinder<T extends SearchSortingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, and the text given here names the
    // field or method that needed the view.
    view = finder.findRequiredView(source, R.id.relevanceCheckbox, "field 'relevanceCheckbox' and method 'onRelevanceCheckboxClicked'");
    target.relevanceCheckbox = finder.castView(view, R.id.relevanceCheckbox, "field 'relevanceCheckbox'");
    // Each DebouncingOnClickListener drops clicks that follow one another too closely, so fast
    // repeated taps on a box do not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRelevanceCheckboxClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.lowestCheckbox, "field 'lowestCheckbox' and method 'onLowestCheckboxClicked'");
    target.lowestCheckbox = finder.castView(view, R.id.lowestCheckbox, "field 'lowestCheckbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLowestCheckboxClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.highestCheckbox, "field 'highestCheckbox' and method 'onHighestCheckboxClicked'");
    target.highestCheckbox = finder.castView(view, R.id.highestCheckbox, "field 'highestCheckbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHighestCheckboxClicked();
      }
    });
    // The row layouts have no fields; the view variable is reused, so each row only gets a
    // listener.
    view = finder.findRequiredView(source, R.id.layoutRelevance, "method 'onRelevanceClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRelevanceClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutLowest, "method 'onLowestPriceClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLowestPriceClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutHighest, "method 'onHighestPriceClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHighestPriceClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.relevanceCheckbox = null;
    target.lowestCheckbox = null;
    target.highestCheckbox = null;
  }
}
