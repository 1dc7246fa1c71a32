/*
 * Click listener that holds one queries section and an item index. On each click it passes both,
 * with the clicked view, to DashboardAdapter.openSlideSearch, and create is the only way to build
 * one.
 */
package io.dalvaria.Shopshopme.dashboard;

import android.view.View;

import io.dalvaria.Shopshopme.dashboard.sections.QueriesSection;

final class IndexedClickListener
        implements View.OnClickListener {
    private final QueriesSection section;
    private final int index;

    private IndexedClickListener(QueriesSection section, int index) {
        this.section = section;
        this.index = index;
    }

    public static View.OnClickListener create(QueriesSection section, int index) {
        return new IndexedClickListener(section, index);
    }


    @Override
    public void onClick(View view) {
        DashboardAdapter.openSlideSearch(section, index, view);
    }
}
