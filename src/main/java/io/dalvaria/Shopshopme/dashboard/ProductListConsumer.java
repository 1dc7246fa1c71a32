package io.dalvaria.Shopshopme.dashboard;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * Raw Action1: each emission is cast to ArrayList, so any other type throws ClassCastException.
 */
final class ProductListConsumer implements Action1 {
    private final DashboardFragment fragment;

    private ProductListConsumer(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(DashboardFragment fragment) {
        return new ProductListConsumer(fragment);
    }

    @Override
    public void call(Object sections) {
        fragment.showProducts((ArrayList) sections);
    }
}
