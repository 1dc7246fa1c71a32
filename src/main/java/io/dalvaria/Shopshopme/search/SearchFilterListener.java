/*
 * Relays a filter request from SearchFragment to SearchResultActivity, passing the FilterManager
 * unchanged to showFilters. It is built only through create and holds the activity for as long as
 * the listener lives.
 */
package io.dalvaria.Shopshopme.search;

import io.dalvaria.Shopshopme.filters.FilterManager;

final class SearchFilterListener implements SearchFragment.FilterListener {
    private final SearchResultActivity activity;

    private SearchFilterListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    public static SearchFragment.FilterListener create(SearchResultActivity activity) {
        return new SearchFilterListener(activity);
    }

    @Override
    public void onFilterSelected(FilterManager filterManager) {
        this.activity.showFilters(filterManager);
    }
}
