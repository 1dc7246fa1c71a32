/*
 * Subscribed by the presenter's constructor to its own products relay; every list pushed there
 * makes onProductsReceived emit event 1, which the fragment shows as state 1002, whatever the list
 * holds.
 */
package io.dalvaria.Shopshopme.dashboard;

import java.util.ArrayList;

import rx.functions.Action1;

final class PresenterListSuccessAction implements Action1<ArrayList> {
    private final DashboardPresenter presenter;

    private PresenterListSuccessAction(DashboardPresenter
            presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(DashboardPresenter presenter) {
        return new PresenterListSuccessAction(presenter);
    }

    @Override
    public void call(ArrayList products) {
        presenter.onProductsReceived(products);
    }
}
