package io.dalvaria.Shopshopme.dashboard;

import io.dalvaria.Shopshopme.events.IntValue;
import io.dalvaria.Shopshopme.api.DashboardLoader;
import io.dalvaria.Shopshopme.dashboard.sections.Section;

import java.util.ArrayList;

import rx.Observable;

/**
 * Presenter for managing data flow to the Dashboard.
 */
public class DashboardPresenter {
    private com.jakewharton.rxrelay.PublishRelay<ArrayList<Section>> productsSubject;
    private com.jakewharton.rxrelay.BehaviorRelay<IntValue> eventSubject = com.jakewharton.rxrelay.BehaviorRelay.create(new IntValue(0));
    private DashboardLoader api;

    public DashboardPresenter(DashboardLoader api) {
        this.api = api;

        productsSubject = com.jakewharton.rxrelay.PublishRelay.create();
        // The two actions handed over here call onProductsReceived and onProductsError, which turn
        // the list stream into events 1 and 3.
        productsSubject.subscribe(PresenterListSuccessAction.create(this),
                          PresenterErrorAction.create(this));
    }

    /**
     * Fetch latest data to refresh views.
     */
    public void refresh() {
        // Each call starts a new fetch. Results go to onProductsLoaded and errors go to
        // onLoadError.
        api.fetchDashboard()
                .subscribe(PresenterListConsumer.create(this),
                        PresenterErrorConsumer.create(this));
    }

    /**
     * Called when results are returned from the API.
     *
     * @param products results from API
     */
    void onProductsLoaded(ArrayList products) {
        // A null result is reported like a failure, as event 3, and no list is pushed.
        if (products != null) {
            productsSubject.call(products);
        } else {
            eventSubject.call(new IntValue(3));
        }
    }

    /**
     * Observable for product changes.
     *
     * @return observable with data.
     */
    public Observable<ArrayList<Section>> productsObservable() {
        return productsSubject.asObservable();
    }


    /**
     * Callback for errors while fetching the dashboard.
     *
     * @param t error
     */
    void onLoadError(Throwable t) {
        // Load failures and list-stream errors both end as event 3. Only load failures are logged.
        t.printStackTrace();
        eventSubject.call(new IntValue(3));
    }

    /**
     * Callback for errors on the product list stream.
     *
     * @param t error
     */
    void onProductsError(Throwable t) {
        eventSubject.call(new IntValue(3));
    }

    /**
     * Successful callback for receiving product list.
     *
     * @param products list's items
     */
    void onProductsReceived(ArrayList products) {
        eventSubject.call(new IntValue(1));
    }

    /**
     * Observable for events.
     *
     * @return observable with data.
     */
    public Observable<IntValue> eventsObservable() {
        return eventSubject.asObservable();
    }
}
