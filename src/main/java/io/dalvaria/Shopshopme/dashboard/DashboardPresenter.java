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
    private com.d.b.c_2<ArrayList<Section>> productsSubject;
    private com.d.b.a_2<IntValue> eventSubject = com.d.b.a_2.b(new IntValue(0));
    private DashboardLoader api;

    public DashboardPresenter(DashboardLoader api) {
        this.api = api;

        productsSubject = com.d.b.c_2.a();
        // The two actions handed over here call onProductsReceived and onProductsError, which turn
        // the list stream into events 1 and 3.
        productsSubject.a(PresenterListSuccessAction.create(this),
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
     * @param nearbyProductList results from API
     */
    void onProductsLoaded(ArrayList nearbyProductList) {
        // A null result is reported like a failure, as event 3, and no list is pushed.
        if (nearbyProductList != null) {
            productsSubject.a(nearbyProductList);
        } else {
            eventSubject.a(new IntValue(3));
        }
    }

    /**
     * Observable for product changes.
     *
     * @return observable with data.
     */
    public Observable<ArrayList<Section>> productsObservable() {
        return productsSubject.d();
    }


    /**
     * Callback for errors while fetching the dashboard.
     *
     * @param t error
     */
    void onLoadError(Throwable t) {
        // Load failures and list-stream errors both end as event 3. Only load failures are logged.
        t.printStackTrace();
        eventSubject.a(new IntValue(3));
    }

    /**
     * Callback for errors on the product list stream.
     *
     * @param t error
     */
    void onProductsError(Throwable t) {
        eventSubject.a(new IntValue(3));
    }

    /**
     * Successful callback for receiving product list.
     *
     * @param products list's items
     */
    void onProductsReceived(ArrayList products) {
        eventSubject.a(new IntValue(1));
    }

    /**
     * Observable for events.
     *
     * @return observable with data.
     */
    public Observable<IntValue> eventsObservable() {
        return eventSubject.d();
    }
}
