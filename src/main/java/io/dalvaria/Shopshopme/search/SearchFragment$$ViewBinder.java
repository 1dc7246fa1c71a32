/*
 * Binds SearchFragment's @Bind fields and @OnClick methods to views found in source. The sale,
 * filter and sort layouts are stored and each gets a click listener that calls saleDidClicked,
 * filterDidClicked or sortDidClicked. The sale icon is cast to ImageView. findRequiredView throws
 * when an id is missing, with the given field and method names in its message. unbind clears the
 * four fields but leaves the click listeners on their views.
 */
package io.dalvaria.Shopshopme.search;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.dalvaria.Shopshopme.R;

public class SearchFragment$$ViewBinder<T extends SearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layoutSale, "field 'saleLayout' and method 'saleDidClicked'");
    target.saleLayout = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
    // handled, so a double tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saleDidClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutFilter, "field 'filterLayout' and method 'filterDidClicked'");
    target.filterLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterDidClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutSort, "field 'sortLayout' and method 'sortDidClicked'");
    target.sortLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortDidClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.imageViewSaleIcon, "field 'saleImageView'");
    target.saleImageView = finder.castView(view, R.id.imageViewSaleIcon, "field 'saleImageView'");
  }

  @Override
  public void unbind(T target) {
    target.saleLayout = null;
    target.filterLayout = null;
    target.sortLayout = null;
    target.saleImageView = null;
  }
}
