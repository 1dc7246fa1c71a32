/*
 * Hosts the dashboard list and connects it to DashboardPresenter. onCreateView builds a presenter
 * if none was injected, creates the adapter over a list it later refills, and subscribes to the
 * presenter's section and event streams. It also registers a connectivity receiver whose changes
 * call loadData, which asks the presenter to refresh. Section lists arrive in showProducts, and
 * events become showState calls; onDestroyView undoes the subscriptions, the receiver and the
 * adapter.
 */
package io.dalvaria.Shopshopme.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.api.DashboardLoader;
import io.dalvaria.Shopshopme.events.IntValue;
import io.dalvaria.Shopshopme.dashboard.sections.Section;
import io.dalvaria.Shopshopme.fragments.v2.DataFragment;
import io.dalvaria.Shopshopme.model.Product;
import io.dalvaria.Shopshopme.user.LoginActivity;
import io.dalvaria.Shopshopme.utils.AppUtils;
import io.dalvaria.Shopshopme.utils.NetworkStateReceiver;

import java.util.ArrayList;

import rx.subscriptions.CompositeSubscription;

/**
 * Fragment for dashboard.
 */
public class DashboardFragment extends DataFragment implements NetworkStateReceiver.NetworkStateListener {
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private NetworkStateReceiver networkReceiver;
    private DashboardAdapter adapter;
    private ArrayList<Section> products;
    private DashboardPresenter presenter;
    /**
     * Holds the two presenter subscriptions. clear() unsubscribes them but, unlike unsubscribe(),
     * leaves the composite usable for the next view's bindPresenter.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * The presenter lives only in this field, not in the arguments Bundle, so a fragment the
     * system recreates builds its own in onCreateView, as HomeActivity builds it.
     */
    public static DashboardFragment newInstance(DashboardPresenter
                                                        presenter) {
        DashboardFragment fragment = new DashboardFragment();
        fragment.presenter = presenter;
        return fragment;
    }

    /**
     * Subscribe to observables from presenter, for the life of the view.
     */
    private void bindPresenter() {
        if (presenter != null) {
            subscriptions.add(presenter.productsObservable()
                    .subscribe(ProductListConsumer.create
                            (this)));
            // The event relay is a BehaviorRelay seeded with IntValue(0), so this subscription at
            // once receives the latest event, which at first shows state 1000.
            subscriptions.add(presenter.eventsObservable()
                    .subscribe(DashboardEventConsumer.create(this)));
        }
    }

    @Override
    protected void loadData() {
        // presenter is set by newInstance or onCreateView, so on a fragment made without
        // newInstance this must not run before onCreateView.
        presenter.refresh();
    }

    /**
     * Process events from the presenter and respond with appropriate view states.
     *
     * @param event events from presenter
     */
    void handlePresenterEvent(IntValue event) {
        // Event 0 shows state 1000, events 1 and 2 both show 1002, event 3 shows 1001 and event 4
        // shows 1003; other values change nothing. The presenter sends 1 after a list arrives, and
        // 3 on a load error or a null list.
        switch (event.getValue()) {
            case 0: {
                showState(1000);
                break;
            }
            case 1: {
                showState(1002);
                break;
            }
            case 2: {
                showState(1002);
                break;
            }
            case 3: {
                showState(1001);
                break;
            }

            case 4: {
                showState(1003);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Opens login screen for the given product.
     *
     * @param item product to open login form
     */
    void openLogin(Product item) {
        Intent login = new Intent(getActivity(),
                LoginActivity.class);
        login.putExtra(LoginActivity.EXTRA_IS_FROM_FAVOURITE, true);
        login.putExtra("product_id", item);
        // Request code 1; onActivityResult rebinds the list on RESULT_OK whatever the request
        // code.
        startActivityForResult(login, 1);
    }

    /**
     * Updates views with products.
     * @param sections list of sections to show
     */
    void showProducts(ArrayList sections) {
        // products is the adapter's own list, so it is refilled in place. resetSavedStates then
        // gives one null slot per new section, so old scroll positions are not applied to new
        // sections.
        products.clear();
        products.addAll(sections);
        adapter.notifyDataSetChanged();
        adapter.resetSavedStates();
    }

    @Override
    public void onNetworkStateChanged() {
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // Rebinds every row, which rebuilds the child adapters, for example after returning
            // from the login screen.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dashboard_fragment, container, false);
        ButterKnife.bind(this, rootView);
        if (presenter == null) {
            presenter = new DashboardPresenter(new DashboardLoader(getActivity().getApplication()));
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A new empty list for each view; the adapter keeps this reference, so showProducts must
        // change the list rather than replace it.
        products = new ArrayList<>();
        adapter = new DashboardAdapter(products, getActivity().getWindowManager
                ().getDefaultDisplay(), getActivity().getApplication(),
                ProductClickHandler.create(this));
        mRecyclerView.setAdapter(adapter);
        // Subscribes only after the adapter exists, because an emission can reach showProducts,
        // which uses it.
        bindPresenter();

        // Registered here and unregistered in onDestroyView, so each view registers once.
        networkReceiver = new NetworkStateReceiver();
        networkReceiver.addListener(this);
        getActivity().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // Checked after bindPresenter, so when offline, state 1001 replaces the state set by the
        // replayed event.
        if (!AppUtils.isNetworkConnected(getActivity())) {
            showState(1001);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here stops presenter emissions from reaching showProducts or showState once the
        // view is gone.
        subscriptions.clear();
        getActivity().unregisterReceiver(networkReceiver);
        // Takes the rows off through the adapter, which stops the sliding panel's auto-advance.
        mRecyclerView.setAdapter(null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
