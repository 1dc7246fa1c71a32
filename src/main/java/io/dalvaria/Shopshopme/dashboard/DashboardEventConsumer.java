/*
 * Links the presenter's event stream to the fragment: bindPresenter subscribes an instance to
 * eventsObservable, which replays the latest event first, and each IntValue reaches
 * handlePresenterEvent unchanged.
 */
package io.dalvaria.Shopshopme.dashboard;

import io.dalvaria.Shopshopme.events.IntValue;
import rx.functions.Action1;

/**
 * Hands each IntValue event to the fragment's handlePresenterEvent.
 */
final class DashboardEventConsumer implements Action1<IntValue> {
    private final DashboardFragment fragment;

    private DashboardEventConsumer(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(DashboardFragment fragment) {
        return new DashboardEventConsumer(fragment);
    }

    @Override
    public void call(IntValue event) {
        fragment.handlePresenterEvent(event);
    }
}
