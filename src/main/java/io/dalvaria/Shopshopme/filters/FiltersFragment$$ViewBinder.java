/*
 * Binds FiltersFragment's container field to the view with id frame_layout_fragment_container and
 * clears the field on unbind. Binding fails with the field name if the layout lacks that view.
 */
package io.dalvaria.Shopshopme.filters;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import io.dalvaria.Shopshopme.R;

public class FiltersFragment$$ViewBinder<T extends FiltersFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frame_layout_fragment_container, "field 'mFragmentContainer'");
    target.mFragmentContainer = finder.castView(view, R.id.frame_layout_fragment_container, "field 'mFragmentContainer'");
  }

  @Override public void unbind(T target) {
    target.mFragmentContainer = null;
  }
}
