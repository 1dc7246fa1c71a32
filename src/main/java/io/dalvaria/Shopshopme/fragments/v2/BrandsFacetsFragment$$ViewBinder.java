/*
 * Binds the facets_details_recycler_view view into the target's recyclerView field, and sets that
 * field back to null on unbind. findRequiredView fails when the layout has no view with that id.
 */
package io.dalvaria.Shopshopme.fragments.v2;

import android.view.View;

import butterknife.ButterKnife;

import io.dalvaria.Shopshopme.R;

public class BrandsFacetsFragment$$ViewBinder<T extends BrandsFacetsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.facets_details_recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.facets_details_recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
