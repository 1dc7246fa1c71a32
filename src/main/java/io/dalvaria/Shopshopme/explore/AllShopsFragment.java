/*
 * Lists all shops by display name, with a fast scroller and a live text filter, and opens a shop
 * search when a name is picked. loadData fetches Source objects from apiClient, keeps them in
 * shops, copies their display names into shopNames and passes those to showShops. showShops fills
 * filteredNames and builds the BrandListAdapter. Typing in filterText rebuilds filteredNames from
 * shopNames. A tap goes through ShopSelectionListener to openShopSearch, which maps the display
 * name back to its Source. A connectivity receiver registered in onCreateView and unregistered in
 * onDestroyView reloads the data on each network change.
 */
package io.dalvaria.Shopshopme.explore;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.api.ResponseCode;
import io.dalvaria.Shopshopme.api.ShopRepository;
import io.dalvaria.Shopshopme.fragments.v2.DataFragment;
import io.dalvaria.Shopshopme.model.Source;
import io.dalvaria.Shopshopme.search.SearchResultActivity;
import io.dalvaria.Shopshopme.utils.AppUtils;
import io.dalvaria.Shopshopme.utils.NetworkStateReceiver;
import io.dalvaria.Shopshopme.views.FastScrollingSectionTitleIndicator;

import java.util.ArrayList;

import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;

public class AllShopsFragment extends DataFragment implements NetworkStateReceiver.NetworkStateListener
{
    /**
     * Full API result, kept so that a tapped display name can be turned back into the shop's name
     * for the search query.
     */
    private ArrayList<Source> shops = new ArrayList<>();
    /**
     * Display names of all shops in API order; this is the unfiltered source for the text filter.
     */
    private ArrayList<String> shopNames = new ArrayList<>();
    /**
     * The list the adapter is built from. The filter empties and refills this same list before
     * notifying that adapter.
     */
    private ArrayList<String> filteredNames = new ArrayList<>();
    private BrandListAdapter shopAdapter;
    private NetworkStateReceiver networkReceiver;


    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.fast_scroller)
    VerticalRecyclerViewFastScroller fastScroller;
    @Bind(R.id.fast_scroller_section_title_indicator)
    FastScrollingSectionTitleIndicator fastScrollingSectionTitleIndicator;
    @Bind(R.id.filterText)
    EditText filterText;


    public static AllShopsFragment newInstance()
    {
        return new AllShopsFragment();
    }

    private void showShops(final ArrayList<String> shops)
    {
        // A null or empty list gives state 1003 and leaves any existing adapter in place.
        if (shops != null && shops.size() >= 1)
        {
            showState(1002);
            filteredNames.clear();
            filteredNames.addAll(shops);
            // A fresh adapter is created on each successful load. The fast scroller is then
            // attached to the list, and its scroll listener is added so the scroller moves with
            // list scrolling.
            shopAdapter = new BrandListAdapter(filteredNames, ShopSelectionListener.create(this));
            recyclerView.setAdapter(shopAdapter);
            fastScroller.setRecyclerView(recyclerView);
            recyclerView.addOnScrollListener(fastScroller.getOnScrollListener());
            fastScroller.setSectionIndicator(fastScrollingSectionTitleIndicator);
        }else{
            showState(1003);
        }
    }

    @Override
    protected void loadData()
    {
        showState(1000);
        apiClient.loadAllShops(getActivity(), new ShopRepository.ApiCallback()
        {
            @Override
            public void onError(ResponseCode responseCode)
            {
                showState(1001);
            }

            @Override
            public void onSuccess(Object response)
            {
                // Replaces shops with the response and rebuilds shopNames from it, so names and
                // sources stay in the same order.
                shops = (ArrayList<Source>) response;
                shopNames.clear();
                for (Source source : shops)
                {
                    shopNames.add(source.getDisplay_name());
                }
                showShops(shopNames);
            }
        });
    }

    void openShopSearch(String name){
        for(Source source : shops){
            // Matches on display name and stops at the first hit, so if two shops share a display
            // name the first in API order is searched. Nothing happens if the fragment is no
            // longer attached.
            if(source.getDisplay_name().equals(name) && isAdded() && getActivity() != null){
                Intent searchIntent = new Intent(getActivity(), SearchResultActivity.class);
                // The query is the shop's name, not the display name that was tapped. searchType 2
                // is used here, while category searches use 3.
                searchIntent.putExtra("searchQuery", source.getName());
                searchIntent.putExtra("searchType",2);
                getActivity().startActivity(searchIntent);
                break;
            }
        }
    }

    @Override
    public void onNetworkStateChanged()
    {
        loadData();
    }

    public void hideKeyboard(){
        // Uses the focused view's window token; with nothing focused, the keyboard is left alone.
        View view = getActivity().getCurrentFocus();
        if (view != null)
        {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_all_brands_or_shops, container, false);
        ButterKnife.bind(this, rootView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                // The keyboard is hidden as soon as the user starts dragging the list.
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    hideKeyboard();
                }
            }
        });
        filterText.setHint(getActivity().getResources().getString(R.string.searchShops));
        filterText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Removing all of the list's own elements empties it.
                filteredNames.removeAll(filteredNames);

                for (String shopName : shopNames)
                {
                    // Case-insensitive substring match that keeps the original order: typing "mar"
                    // keeps both "Marks" and "Primark". An empty filter keeps every name, since
                    // every string contains the empty string.
                    if (shopName.toLowerCase().contains(s.toString().toLowerCase()))
                    {
                        filteredNames.add(shopName);
                    }
                }
                // The adapter exists only after the first successful load. Text typed earlier
                // still fills filteredNames, but showShops then overwrites it with the full list.
                if (shopAdapter != null)
                {
                    shopAdapter.notifyDataSetChanged();
                }
            }
        });

        networkReceiver = new NetworkStateReceiver();
        networkReceiver.addListener(this);
        getActivity().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        if (!AppUtils.isNetworkConnected(getActivity()))
        {
            showState(1001);
        } else
        {
            loadData();
        }
        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Pairs with the registration in onCreateView; the receiver instance is replaced every
        // time the view is recreated.
        getActivity().unregisterReceiver(networkReceiver);
    }

}
