/*
 * Shows a vertical list of TickerAction items in a RecyclerView. onCreateView inflates the layout,
 * binds recyclerView, builds a TickerAdapter over a new empty list and then calls loadData, which
 * only sets state 1000 through showState.
 */
package io.dalvaria.Shopshopme.fragments.v2;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.adapters.TickerAdapter;
import io.dalvaria.Shopshopme.model.streamModel.TickerAction;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class TickerFragment extends DataFragment {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    private TickerAdapter adapter;

    private ArrayList<TickerAction> tickerActions;

    public TickerFragment() {
    }

    public static TickerFragment newInstance() {
        return new TickerFragment();
    }

    @Override
    protected void loadData() {
        showState(1000);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_ticker, container, false);

        // The list is recreated on each onCreateView and has to exist before the TickerAdapter is
        // constructed around it.
        tickerActions = new ArrayList<TickerAction>();
        // Binding has to happen before recyclerView is used below; until then that field is unset.
        ButterKnife.bind(this, rootView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter =
                new TickerAdapter(tickerActions, getActivity(),
                        getActivity().getApplication());

        recyclerView.setAdapter(adapter);
        loadData();
        return rootView;
    }
}
