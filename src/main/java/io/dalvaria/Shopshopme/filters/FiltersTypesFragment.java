/*
 * Screen that lists the filter types, driven by two streams from FilterManager. Each filter-state
 * emission rebuilds the list adapter, and each loading-state emission picks a showState code.
 * Subscriptions start in onCreateView and are cleared in onDestroyView, so they follow the view's
 * lifetime. Row picks, apply and dismiss go straight to the listeners given to newInstance.
 */
package io.dalvaria.Shopshopme.filters;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.events.IntValue;
import io.dalvaria.Shopshopme.fragments.v2.DataFragment;

import java.util.ArrayList;
import java.util.Arrays;

import rx.subscriptions.CompositeSubscription;

public class FiltersTypesFragment extends DataFragment {

    @Bind(R.id.coordinateLayout)
    CoordinatorLayout mCoordinatorLayout;

    @Bind(R.id.recycler_view_filters)
    RecyclerView mRecyclerView;

    private FilterManager filters;
    /**
     * Kept for the fragment's whole lifetime. clear() in onDestroyView empties the set without
     * closing it, unlike unsubscribe(), so later adds still take effect.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * The type codes handed to the adapter, in display order.
     */
    private final ArrayList<Integer> types = new ArrayList<>(Arrays.asList(
        0,
        1,
        2,
        4,
        5
    ));

    private OnFilterTypeSelectedListener onTypeSelectedListener;
    private OnFiltersApplyListener onApplyListener;
    private OnFiltersDismissListener onDismissListener;

    public static FiltersTypesFragment newInstance(FilterManager filters,
                                                   OnFilterTypeSelectedListener onTypeSelectedListener,
                                                   OnFiltersApplyListener onApplyListener,
                                                   OnFiltersDismissListener onDismissListener) {
        FiltersTypesFragment fragment = new FiltersTypesFragment();
        fragment.filters = filters;
        fragment.onTypeSelectedListener = onTypeSelectedListener;
        fragment.onApplyListener = onApplyListener;
        fragment.onDismissListener = onDismissListener;
        return fragment;
    }

    private void subscribe() {
        // newInstance must set filters before the view is made; a null manager fails here at the
        // first subscription.
        subscriptions.add(filters.getFilterState().subscribe(FiltersTypesLoadAction.create(this)));
        subscriptions.add(filters.getLoadingState().subscribe(LoadingStateAction.create(this)));
    }

    /**
     * Data comes only from the subscriptions, so the base class's load hook has nothing to do.
     */
    @Override
    protected void loadData() {
        // do nothing
    }

    void onLoadingStateChanged(IntValue value) {
        // Loading values 1 and 2 both show 1002. A value of 4, or any value not listed, keeps the
        // current state.
        switch (value.getValue()) {
            case 0 :
                showState(1000);
                break;
            case 1 :
                showState(1002);
                break;
            case 2 :
                showState(1002);
                break;
            case 3 :
                showState(1001);
                break;
            case 5 :
                showState(1003);
                break;
            default :
                break;
        }
    }

    void setFilterAdapter(FilterState state) {
        // Each filter-state emission builds a new adapter from that state, the fixed types list
        // and a callback tied to this fragment.
        FilterTypesAdapter adapter = new FilterTypesAdapter(
                state,
                types,
                FiltersTypesCallback.create(this)
        );

        mRecyclerView.setAdapter(adapter);
    }

    void onTypeSelected(Integer type) {
        onTypeSelectedListener.onTypeSelected(type);
    }

    @OnClick(R.id.button_filter_apply)
    public void applyFiltersClicked() {
        onApplyListener.onApply();
    }

    @OnClick(R.id.image_dismiss_filters)
    public void dismissFiltersDialog() {
        onDismissListener.onDismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_filters_types, container, false);
        ButterKnife.bind(this, rootView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        subscribe();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view subscribes again in onCreateView.
        subscriptions.clear();
    }

    public interface OnFilterTypeSelectedListener {
        void onTypeSelected(Integer type);
    }

    public interface OnFiltersApplyListener {
        void onApply();
    }

    public interface OnFiltersDismissListener {
        void onDismiss();
    }
}
