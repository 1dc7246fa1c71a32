/*
 * Error callback of the presenter's own subscription to its products relay, paired with
 * PresenterListSuccessAction. The error itself is not used, and the resulting event makes the
 * fragment show state 1001.
 */
package io.dalvaria.Shopshopme.dashboard;

import rx.functions.Action1;

/**
 * Forwards the error to onProductsError, which emits event 3.
 */
final class PresenterErrorAction implements Action1<Throwable> {
    private final DashboardPresenter presenter;

    private PresenterErrorAction(DashboardPresenter
            presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(DashboardPresenter presenter) {
        return new PresenterErrorAction(presenter);
    }

    @Override
    public void call(Throwable error) {
        presenter.onProductsError(error);
    }
}
