/*
 * Binds the fragment's recycler_view to mRecyclerView, throwing with the field description if the
 * layout lacks it. unbind nulls the field so the fragment no longer holds the view.
 */
package io.dalvaria.Shopshopme.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import io.dalvaria.Shopshopme.R;

public class SearchSuggestionsFragment$$ViewBinder<T extends SearchSuggestionsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {

    target.mRecyclerView = null;
  }
}
