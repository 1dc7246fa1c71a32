/*
 * Row click handler for SearchSuggestionAdapter. It stores the adapter position fixed at bind time
 * and, on click, calls onSuggestionClick with that position and the clicked view.
 */
package io.dalvaria.Shopshopme.search;

import android.view.View;

final class SuggestionClickListener implements View.OnClickListener {
    private final SearchSuggestionAdapter adapter;
    private final int position;

    private SuggestionClickListener(SearchSuggestionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(SearchSuggestionAdapter searchSuggestionAdapter, int position) {
        return new SuggestionClickListener(searchSuggestionAdapter, position);
    }

    @Override
    public void onClick(View view) {
        this.adapter.onSuggestionClick(this.position, view);
    }
}
