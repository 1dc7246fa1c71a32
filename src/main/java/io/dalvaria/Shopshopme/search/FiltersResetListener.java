/*
 * Relays FiltersFragment's close event to SearchResultActivity, whose collapsePanel runs in
 * response. The listener carries no query and changes no filter state itself.
 */
package io.dalvaria.Shopshopme.search;

import io.dalvaria.Shopshopme.filters.FiltersFragment;

final class FiltersResetListener implements FiltersFragment.OnFiltersCloseListener {
    private final SearchResultActivity activity;

    private FiltersResetListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    public static FiltersFragment.OnFiltersCloseListener create(SearchResultActivity activity) {
        return new FiltersResetListener(activity);
    }

    @Override
    public void onClose() {
        this.activity.collapsePanel();
    }
}
