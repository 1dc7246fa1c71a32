package io.dalvaria.Shopshopme.dashboard;

import io.dalvaria.Shopshopme.dashboard.sections.QueriesSection;

/**
 * Posted by bindQueriesPager, and by onViewAttachedToWindow when the row comes back. Each run
 * advances one pager, and advanceSlider then posts the adapter's current scrollRunnable again
 * after 10 seconds, which need not be this instance.
 */
final class PanelAutoScroller implements Runnable {
    private final DashboardAdapter adapter;
    private final DashboardAdapter.SlidingPanelHolder holder;
    private final QueriesSection section;

    private PanelAutoScroller(DashboardAdapter adapter, DashboardAdapter
            .SlidingPanelHolder holder, QueriesSection section) {
        this.adapter = adapter;
        this.holder = holder;
        this.section = section;
    }

    public static Runnable create(DashboardAdapter adapter, DashboardAdapter.SlidingPanelHolder
            holder, QueriesSection section) {
        return new PanelAutoScroller(adapter, holder, section);
    }

    @Override
    public void run() {
        adapter.advanceSlider(holder, section);
    }
}
