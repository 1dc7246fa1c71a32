/*
 * Connects TrendingFragment's swipe container and three buttons to views looked up by id in the
 * source, and clears all four fields on unbind. Each button also gets a debouncing click listener
 * that calls the matching fragment method: shareBtnDidClicked, favBtnDidClicked or
 * discardBtnDidClicked.
 */
package io.dalvaria.Shopshopme.fragments.v2;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.dalvaria.Shopshopme.R;

public class TrendingFragment$$ViewBinder<T extends TrendingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.trendingSwipeView, "field 'flingContainer'");
    target.flingContainer = finder.castView(view, R.id.trendingSwipeView, "field 'flingContainer'");
    view = finder.findRequiredView(source, R.id.shareTrendingBtn, "field 'shareBtn' and method 'shareBtnDidClicked'");
    target.shareBtn = finder.castView(view, R.id.shareTrendingBtn, "field 'shareBtn'");
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so a
    // rapid double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.shareBtnDidClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.favTrendingBtn, "field 'favBtn' and method 'favBtnDidClicked'");
    target.favBtn = finder.castView(view, R.id.favTrendingBtn, "field 'favBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.favBtnDidClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.discardTrendingBtn, "field 'discardBtn' and method 'discardBtnDidClicked'");
    target.discardBtn = finder.castView(view, R.id.discardTrendingBtn, "field 'discardBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.discardBtnDidClicked();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views and still hold the
   * target.
   */
  @Override public void unbind(T target) {
    target.flingContainer = null;
    target.shareBtn = null;
    target.favBtn = null;
    target.discardBtn = null;
  }
}
