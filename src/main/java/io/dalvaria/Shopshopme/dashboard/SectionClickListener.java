/*
 * Adapts the search section holder to View.OnClickListener. create builds one listener per holder,
 * and each onClick calls that holder's onSectionClick with the same view, so the holder decides
 * what the click means.
 */
package io.dalvaria.Shopshopme.dashboard;

import android.view.View;

/**
 * Sends each click to the search section holder, passing the clicked view through unchanged.
 */
final class SectionClickListener
        implements View.OnClickListener {
    private final DashboardAdapter.SearchSectionHolder handler;

    private SectionClickListener(DashboardAdapter.SearchSectionHolder handler) {
        this.handler = handler;
    }

    public static View.OnClickListener create(DashboardAdapter.SearchSectionHolder handler) {
        return new SectionClickListener(handler);
    }


    @Override
    public void onClick(View view) {
        handler.onSectionClick(view);
    }
}
