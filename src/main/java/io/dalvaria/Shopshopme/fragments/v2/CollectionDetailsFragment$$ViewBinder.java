/*
 * Binds the title and description TextViews of the collection details layout into the target
 * fragment's two fields, and nulls both fields on unbind. Each view is required, so a layout
 * missing either id makes bind fail with the field name in the message.
 */
package io.dalvaria.Shopshopme.fragments.v2;

import android.view.View;

import butterknife.ButterKnife;

import io.dalvaria.Shopshopme.R;

public class CollectionDetailsFragment$$ViewBinder<T extends CollectionDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.collectionTitleTV, "field 'collectionTitleTV'");
    target.collectionTitleTV = finder.castView(view, R.id.collectionTitleTV, "field 'collectionTitleTV'");
    view = finder.findRequiredView(source, R.id.collectionDescriptionTV, "field 'collectionDescriptionTV'");
    target.collectionDescriptionTV = finder.castView(view, R.id.collectionDescriptionTV, "field 'collectionDescriptionTV'");
  }

  @Override public void unbind(T target) {
    target.collectionTitleTV = null;
    target.collectionDescriptionTV = null;
  }
}
