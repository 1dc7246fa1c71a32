/*
 * Error callback given with PresenterListConsumer to fetchDashboard's subscribe in refresh:
 * onLoadError prints the stack trace and emits event 3, which the fragment shows as state 1001.
 */
package io.dalvaria.Shopshopme.dashboard;

import rx.functions.Action1;

final class PresenterErrorConsumer implements Action1<Throwable> {
    private final DashboardPresenter presenter;

    private PresenterErrorConsumer(DashboardPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(DashboardPresenter presenter) {
        return new PresenterErrorConsumer(presenter);
    }

    @Override
    public void call(Throwable error) {
        presenter.onLoadError(error);
    }
}
