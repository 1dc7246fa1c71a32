/*
 * Subscribed to FilterManager's update relay in its constructor; because that relay replays its
 * latest value, the seeded type -1 update reaches applySelection at once, which sets the manager's
 * selection.
 */
package io.dalvaria.Shopshopme.filters;

import rx.functions.Action1;

/**
 * Routes each FacetsUpdate to applySelection, which starts a new search.
 */
final class FacetsUpdateSubscriber implements Action1<FilterManager.FacetsUpdate> {
    private final FilterManager manager;

    private FacetsUpdateSubscriber(FilterManager manager) {
        this.manager = manager;
    }

    public static Action1<FilterManager.FacetsUpdate> create(FilterManager manager) {
        return new FacetsUpdateSubscriber(manager);
    }

    @Override
    public void call(FilterManager.FacetsUpdate update) {
        manager.applySelection(update);
    }
}
