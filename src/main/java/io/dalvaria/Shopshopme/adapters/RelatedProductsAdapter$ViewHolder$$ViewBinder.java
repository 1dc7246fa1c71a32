/*
 * Binds the six views of a RelatedProductsAdapter.ViewHolder by resource id and clears them again.
 * bind() runs findRequiredView and then castView for each field. The quoted field name is what
 * ButterKnife reports if a view is absent or of the wrong type, so a layout missing any of these
 * ids fails when the holder is created. unbind() nulls every field so the holder no longer
 * references the views.
 */
package io.dalvaria.Shopshopme.adapters;

import android.view.View;

import butterknife.ButterKnife;

import io.dalvaria.Shopshopme.R;

public class RelatedProductsAdapter$ViewHolder$$ViewBinder<T extends RelatedProductsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.saleTV, "field 'saleTV'");
    target.saleTV = finder.castView(view, R.id.saleTV, "field 'saleTV'");
    view = finder.findRequiredView(source, R.id.buttonFavorite, "field 'buttonFavorite'");
    target.buttonFavorite = finder.castView(view, R.id.buttonFavorite, "field 'buttonFavorite'");
    view = finder.findRequiredView(source, R.id.productImage, "field 'productImage'");
    target.productImage = finder.castView(view, R.id.productImage, "field 'productImage'");
    view = finder.findRequiredView(source, R.id.productTitleTV, "field 'productTitleTV'");
    target.productTitleTV = finder.castView(view, R.id.productTitleTV, "field 'productTitleTV'");
    view = finder.findRequiredView(source, R.id.shopTV, "field 'shopTV'");
    target.shopTV = finder.castView(view, R.id.shopTV, "field 'shopTV'");
    view = finder.findRequiredView(source, R.id.priceTV, "field 'priceTV'");
    target.priceTV = finder.castView(view, R.id.priceTV, "field 'priceTV'");
  }

  @Override
  public void unbind(T target) {
    target.saleTV = null;
    target.buttonFavorite = null;
    target.productImage = null;
    target.productTitleTV = null;
    target.shopTV = null;
    target.priceTV = null;
  }
}
