/*
 * Binds AllBrandsFragment's recycler view, fast scroller, section title indicator and filter text
 * field from the inflated view by their ids. The unbind method drops all four references. The
 * field names in the strings are used only in error messages.
 */
package io.dalvaria.Shopshopme.explore;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.views.FastScrollingSectionTitleIndicator;

import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;

public class AllBrandsFragment$$ViewBinder<T extends AllBrandsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, so a layout without any of these four views
    // fails at bind time rather than on later use.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.fast_scroller, "field 'fastScroller'");
    target.fastScroller = finder.castView(view, R.id.fast_scroller, "field 'fastScroller'");
    view = finder.findRequiredView(source, R.id.fast_scroller_section_title_indicator, "field 'fastScrollingSectionTitleIndicator'");
    target.fastScrollingSectionTitleIndicator = finder.castView(view, R.id.fast_scroller_section_title_indicator, "field 'fastScrollingSectionTitleIndicator'");
    view = finder.findRequiredView(source, R.id.filterText, "field 'filterText'");
    target.filterText = finder.castView(view, R.id.filterText, "field 'filterText'");
  }

  /**
   * Nulls every bound field so the fragment holds no references to the destroyed view hierarchy.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.fastScroller = null;
    target.fastScrollingSectionTitleIndicator = null;
    target.filterText = null;
  }
}
