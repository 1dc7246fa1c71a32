/*
 * Subscribed by bindPresenter to productsObservable. Because that relay is a PublishRelay, only
 * lists pushed after subscribing arrive, and each one replaces the dashboard's sections through
 * showProducts.
 */
package io.dalvaria.Shopshopme.dashboard;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * Hands each emitted section list to the fragment's showProducts.
 */
final class ProductListConsumer implements Action1<ArrayList> {
    private final DashboardFragment fragment;

    private ProductListConsumer(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(DashboardFragment fragment) {
        return new ProductListConsumer(fragment);
    }

    @Override
    public void call(ArrayList sections) {
        fragment.showProducts(sections);
    }
}
