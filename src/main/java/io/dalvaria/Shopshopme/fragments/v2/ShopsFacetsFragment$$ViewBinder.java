/*
 * Binds ShopsFacetsFragment to its layout. bind finds the required RecyclerView by id and assigns
 * it to recyclerView, and unbind sets that field to null.
 */
package io.dalvaria.Shopshopme.fragments.v2;

import android.view.View;

import butterknife.ButterKnife;

import io.dalvaria.Shopshopme.R;

public class ShopsFacetsFragment$$ViewBinder<T extends ShopsFacetsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.facets_details_recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.facets_details_recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
