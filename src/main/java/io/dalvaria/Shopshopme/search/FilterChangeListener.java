/*
 * Relays an applied filter query from FiltersFragment to SearchResultActivity, which runs it
 * through selectSearch. Instances come only from create, because the constructor is private.
 */
package io.dalvaria.Shopshopme.search;

import io.dalvaria.Shopshopme.filters.FiltersFragment;

final class FilterChangeListener implements FiltersFragment.OnFiltersAppliedListener {
    private final SearchResultActivity activity;

    private FilterChangeListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    public static FiltersFragment.OnFiltersAppliedListener create(SearchResultActivity activity) {
        return new FilterChangeListener(activity);
    }

    @Override
    public void onFiltersApplied(SearchQuery searchQuery) {
        this.activity.selectSearch(searchQuery);
    }
}
