/*
 * Wires FullScreenWalkThroughFragment to its inflated layout. bind finds the text view and stores
 * it in walkthroughText, and it sends clicks on the confirm button to OkDidClicked. unbind clears
 * the field.
 */
package io.dalvaria.Shopshopme.fragments.v2;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.dalvaria.Shopshopme.R;

public class FullScreenWalkThroughFragment$$ViewBinder<T extends FullScreenWalkThroughFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.WalkthroughText, "field 'walkthroughText'");
    target.walkthroughText = finder.castView(view, R.id.WalkthroughText, "field 'walkthroughText'");
    view = finder.findRequiredView(source, R.id.okGotItBtn, "method 'OkDidClicked'");
    // The debouncing listener drops a click that comes right after another, so rapid taps do not
    // call OkDidClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OkDidClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.walkthroughText = null;
  }
}
