package io.dalvaria.Shopshopme.dashboard;

import io.dalvaria.Shopshopme.events.IntValue;
import rx.functions.Action1;

/**
 * Raw Action1: each emission is cast to IntValue, so any other type throws ClassCastException
 * before reaching the fragment.
 */
final class DashboardEventConsumer implements Action1 {
    private final DashboardFragment fragment;

    private DashboardEventConsumer(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(DashboardFragment fragment) {
        return new DashboardEventConsumer(fragment);
    }

    @Override
    public void call(Object event) {
        fragment.handlePresenterEvent((IntValue) event);
    }
}
