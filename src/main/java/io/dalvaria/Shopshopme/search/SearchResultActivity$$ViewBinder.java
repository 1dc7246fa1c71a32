/*
 * Attaches the layout's views to SearchResultActivity's annotated fields and detaches them again.
 * bind first lets the base binder fill BaseActivity's fields. It then finds each view by id,
 * failing with the given field description if one is missing, and casts it to the field's type.
 * unbind sets every field back to null after the base unbind.
 */
package io.dalvaria.Shopshopme.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.activities.BaseActivity$$ViewBinder;

public class SearchResultActivity$$ViewBinder<T extends SearchResultActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.edit_text_search, "field 'mSearchEditText'");
    target.mSearchEditText = finder.castView(view, R.id.edit_text_search, "field 'mSearchEditText'");
    // The lookup text for the clear button names both the field and the click method, since a
    // missing view breaks both bindings.
    view = finder.findRequiredView(source, R.id.button_clear, "field 'mClearButton' and method 'onClearButtonClicked'");
    target.mClearButton = finder.castView(view, R.id.button_clear, "field 'mClearButton'");
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClearButtonClicked();
        }
      });
    // Both fragment containers are declared as plain View, so they are assigned without castView.
    view = finder.findRequiredView(source, R.id.searchResultFragmentContainer, "field 'searchResultFragmentContainer'");
    target.searchResultFragmentContainer = view;
    view = finder.findRequiredView(source, R.id.searchSuggestionsFragmentContainer, "field 'searchSuggestionsFragmentContainer'");
    target.searchSuggestionsFragmentContainer = view;
    view = finder.findRequiredView(source, R.id.search_bar_container, "field 'searchBarContainer'");
    target.searchBarContainer = finder.castView(view, R.id.search_bar_container, "field 'searchBarContainer'");
    view = finder.findRequiredView(source, R.id.sliding_filters_layout, "field 'mSlidingUpPanelLayout'");
    target.mSlidingUpPanelLayout = finder.castView(view, R.id.sliding_filters_layout, "field 'mSlidingUpPanelLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mSearchEditText = null;
    target.mClearButton = null;
    target.searchResultFragmentContainer = null;
    target.searchSuggestionsFragmentContainer = null;
    target.searchBarContainer = null;
    target.mSlidingUpPanelLayout = null;
  }
}
