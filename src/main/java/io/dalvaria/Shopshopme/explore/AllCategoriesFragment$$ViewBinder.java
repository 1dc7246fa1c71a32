/*
 * Binds and releases the single list view of AllCategoriesFragment. bind looks up
 * R.id.recycler_view in the source and assigns it to the fragment's recyclerView field, and unbind
 * sets that field back to null.
 */
package io.dalvaria.Shopshopme.explore;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import io.dalvaria.Shopshopme.R;

public class AllCategoriesFragment$$ViewBinder<T extends AllCategoriesFragment> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
