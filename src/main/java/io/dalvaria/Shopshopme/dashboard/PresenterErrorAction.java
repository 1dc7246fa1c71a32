package io.dalvaria.Shopshopme.dashboard;

import rx.functions.Action1;

/**
 * Casts the error to Throwable and forwards it to onProductsError, which emits event 3.
 */
final class PresenterErrorAction implements Action1 {
    private final DashboardPresenter presenter;

    private PresenterErrorAction(DashboardPresenter
            presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(DashboardPresenter presenter) {
        return new PresenterErrorAction(presenter);
    }

    @Override
    public void call(Object error) {
        presenter.onProductsError((Throwable) error);
    }
}
