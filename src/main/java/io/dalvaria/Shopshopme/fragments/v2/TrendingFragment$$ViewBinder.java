package io.dalvaria.Shopshopme.fragments.v2;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.dalvaria.Shopshopme.R;

/**
 * Binds the swipe view and the three buttons of TrendingFragment and connects each button to its
 * click handler.
 */
public class TrendingFragment$$ViewBinder<T extends TrendingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object view) {
    View view2;
    // Every lookup is required, so a missing id makes binding fail instead of leaving a field
    // null.
    view2 = finder.findRequiredView(view, R.id.trendingSwipeView, "field 'flingContainer'");
    target.flingContainer = finder.castView(view2, R.id.trendingSwipeView, "field 'flingContainer'");
    view2 = finder.findRequiredView(view, R.id.shareTrendingBtn, "field 'shareBtn' and method 'shareBtnDidClicked'");
    target.shareBtn = finder.castView(view2, R.id.shareTrendingBtn, "field 'shareBtn'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap runs the handler once.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.shareBtnDidClicked();
      }
    });
    view2 = finder.findRequiredView(view, R.id.favTrendingBtn, "field 'favBtn' and method 'favBtnDidClicked'");
    target.favBtn = finder.castView(view2, R.id.favTrendingBtn, "field 'favBtn'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.favBtnDidClicked();
      }
    });
    view2 = finder.findRequiredView(view, R.id.discardTrendingBtn, "field 'discardBtn' and method 'discardBtnDidClicked'");
    target.discardBtn = finder.castView(view2, R.id.discardTrendingBtn, "field 'discardBtn'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.discardBtnDidClicked();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay set on the views.
   */
  @Override public void unbind(T target) {
    target.flingContainer = null;
    target.shareBtn = null;
    target.favBtn = null;
    target.discardBtn = null;
  }
}
