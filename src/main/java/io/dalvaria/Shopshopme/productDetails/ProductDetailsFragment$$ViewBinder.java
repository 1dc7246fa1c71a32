/*
 * Connects a ProductDetailsFragment to its layout. bind looks up fourteen views by resource id,
 * casts each to the type of the matching field and stores it there; it also attaches the
 * call-to-action button's click handler. unbind sets the same fourteen fields back to null, so the
 * fragment must not touch them between unbind and the next bind. The quoted descriptions only feed
 * the error raised when a view is missing or has the wrong type.
 */
package io.dalvaria.Shopshopme.productDetails;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.emilsjolander.components.StickyScrollViewItems.StickyScrollView;

import io.dalvaria.Shopshopme.R;

public class ProductDetailsFragment$$ViewBinder<T extends ProductDetailsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the view hierarchy the finder searches; for this fragment it is the inflated root
   * passed to ButterKnife.bind in onCreateView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, and castView fails
    // when the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.text_view_details, "field 'textViewDetails'");
    target.textViewDetails = finder.castView(view, R.id.text_view_details, "field 'textViewDetails'");
    view = finder.findRequiredView(source, R.id.button_view_more, "field 'buttonViewMore'");
    target.buttonViewMore = finder.castView(view, R.id.button_view_more, "field 'buttonViewMore'");
    view = finder.findRequiredView(source, R.id.related_products, "field 'relatedProducts'");
    target.relatedProducts = finder.castView(view, R.id.related_products, "field 'relatedProducts'");
    view = finder.findRequiredView(source, R.id.related_products_container, "field 'relatedProductsContainer'");
    target.relatedProductsContainer = finder.castView(view, R.id.related_products_container, "field 'relatedProductsContainer'");
    view = finder.findRequiredView(source, R.id.text_view_current_price, "field 'textViewCurrentPrice'");
    target.textViewCurrentPrice = finder.castView(view, R.id.text_view_current_price, "field 'textViewCurrentPrice'");
    view = finder.findRequiredView(source, R.id.text_view_old_price, "field 'textViewOldPrice'");
    target.textViewOldPrice = finder.castView(view, R.id.text_view_old_price, "field 'textViewOldPrice'");
    // This one view serves both as a field and as a click source, so its description names both.
    view = finder.findRequiredView(source, R.id.button_call_to_action, "field 'buttonCallToAction' and method 'onClick'");
    target.buttonCallToAction = finder.castView(view, R.id.button_call_to_action, "field 'buttonCallToAction'");
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.text_view_product_title, "field 'textViewProductTitle'");
    target.textViewProductTitle = finder.castView(view, R.id.text_view_product_title, "field 'textViewProductTitle'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.slider, "field 'slider'");
    target.slider = finder.castView(view, R.id.slider, "field 'slider'");
    view = finder.findRequiredView(source, R.id.custom_indicator, "field 'customIndicator'");
    target.customIndicator = finder.castView(view, R.id.custom_indicator, "field 'customIndicator'");
    view = finder.findRequiredView(source, R.id.slider_layout, "field 'sliderLayout'");
    target.sliderLayout = finder.castView(view, R.id.slider_layout, "field 'sliderLayout'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
  }

  /**
   * Clearing the fields lets the views be collected after the fragment's view is destroyed;
   * callbacks that run later, such as the related products response, check for null before using
   * them.
   */
  @Override public void unbind(T target) {
    target.textViewDetails = null;
    target.buttonViewMore = null;
    target.relatedProducts = null;
    target.relatedProductsContainer = null;
    target.textViewCurrentPrice = null;
    target.textViewOldPrice = null;
    target.buttonCallToAction = null;
    target.toolbar = null;
    target.textViewProductTitle = null;
    target.scrollView = null;
    target.slider = null;
    target.customIndicator = null;
    target.sliderLayout = null;
    target.appbar = null;
  }
}
