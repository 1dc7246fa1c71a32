/*
 * Connects FavoritesFragment's three view fields to the views with matching ids in the bound
 * layout, and clears them again on unbind. findRequiredView fails with the quoted field name when
 * an id is missing, and castView converts each view to the field's type.
 */
package io.dalvaria.Shopshopme.favourites;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.dalvaria.Shopshopme.R;

public class FavoritesFragment$$ViewBinder<T extends FavoritesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.sign_in_button, "field 'signin'");
    target.signin = finder.castView(view, R.id.sign_in_button, "field 'signin'");
    view = finder.findRequiredView(source, R.id.error_message, "field 'errorMessage'");
    target.errorMessage = finder.castView(view, R.id.error_message, "field 'errorMessage'");
  }

  @Override public void unbind(T target) {
    // Nulling these fields is what lets the fragment's load callback notice a destroyed view
    // through errorMessage.
    target.recyclerView = null;
    target.signin = null;
    target.errorMessage = null;
  }
}
