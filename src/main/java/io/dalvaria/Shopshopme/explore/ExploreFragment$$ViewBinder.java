/*
 * Looks up the tab strip and view pager in ExploreFragment's layout and assigns them to mTabLayout
 * and mViewpager. It fails with the quoted field name if either id is missing, and unbind clears
 * both fields.
 */
package io.dalvaria.Shopshopme.explore;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import io.dalvaria.Shopshopme.R;

public class ExploreFragment$$ViewBinder<T extends ExploreFragment> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.sliding_tabs, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
  }

  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewpager = null;
  }
}
