/*
 * Success callback for each refresh: the loaded list goes to onProductsLoaded, which pushes a
 * non-null list into the products relay, reaching PresenterListSuccessAction and the fragment's
 * showProducts.
 */
package io.dalvaria.Shopshopme.dashboard;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * Receives fetchDashboard results. A null list becomes event 3.
 */
final class PresenterListConsumer implements Action1<ArrayList> {
    private final DashboardPresenter presenter;

    private PresenterListConsumer(DashboardPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(DashboardPresenter presenter) {
        return new PresenterListConsumer(presenter);
    }

    @Override
    public void call(ArrayList products) {
        presenter.onProductsLoaded(products);
    }
}
