/*
 * Connects four views of AllShopsFragment's layout to its fields: the list, the fast scroller, the
 * scroller's section title indicator and the filter text box. Each lookup is required, so
 * ButterKnife fails with the quoted field name if an id is missing from the layout. unbind sets
 * all four fields back to null.
 */
package io.dalvaria.Shopshopme.explore;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import io.dalvaria.Shopshopme.R;

public class AllShopsFragment$$ViewBinder<T extends AllShopsFragment> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.fast_scroller, "field 'fastScroller'");
    target.fastScroller = finder.castView(view, R.id.fast_scroller, "field 'fastScroller'");
    view = finder.findRequiredView(source, R.id.fast_scroller_section_title_indicator, "field 'fastScrollingSectionTitleIndicator'");
    target.fastScrollingSectionTitleIndicator = finder.castView(view, R.id.fast_scroller_section_title_indicator, "field 'fastScrollingSectionTitleIndicator'");
    view = finder.findRequiredView(source, R.id.filterText, "field 'filterText'");
    target.filterText = finder.castView(view, R.id.filterText, "field 'filterText'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.fastScroller = null;
    target.fastScrollingSectionTitleIndicator = null;
    target.filterText = null;
  }
}
