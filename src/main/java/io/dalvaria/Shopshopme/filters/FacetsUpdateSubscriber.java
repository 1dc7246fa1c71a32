package io.dalvaria.Shopshopme.filters;

import rx.functions.Action1;

/**
 * Routes each FacetsUpdate to applySelection, which starts a new search; any other value type
 * throws ClassCastException.
 */
final class FacetsUpdateSubscriber implements Action1 {
    private final FilterManager manager;

    private FacetsUpdateSubscriber(FilterManager manager) {
        this.manager = manager;
    }

    public static Action1 create(FilterManager manager) {
        return new FacetsUpdateSubscriber(manager);
    }

    @Override
    public void call(Object update) {
        manager.applySelection((FilterManager.FacetsUpdate) update);
    }
}
