/*
 * Fragment that lists all brand names with a live text filter and a fast scroller. Selecting a
 * brand opens a search for it. loadData fetches the brands, keeps the models in brands and the
 * display names in brandNames, and copies those names into filteredNames, the list the adapter
 * shows. Typing rebuilds filteredNames in place from brandNames. A connectivity receiver
 * registered in onCreateView triggers a reload on each network change and is unregistered in
 * onDestroyView. A one-time walkthrough per language appears once the fragment has started and
 * becomes visible.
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
import io.dalvaria.Shopshopme.api.PreferenceSettings;
import io.dalvaria.Shopshopme.api.ResponseCode;
import io.dalvaria.Shopshopme.api.ShopRepository;
import io.dalvaria.Shopshopme.fragments.v2.DataFragment;
import io.dalvaria.Shopshopme.fragments.v2.FullScreenWalkThroughFragment;
import io.dalvaria.Shopshopme.model.Brand;
import io.dalvaria.Shopshopme.search.SearchResultActivity;
import io.dalvaria.Shopshopme.utils.AppUtils;
import io.dalvaria.Shopshopme.utils.NetworkStateReceiver;
import io.dalvaria.Shopshopme.views.FastScrollingSectionTitleIndicator;

import java.util.ArrayList;

import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;

public class AllBrandsFragment extends DataFragment implements NetworkStateReceiver.NetworkStateListener {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.fast_scroller)
    VerticalRecyclerViewFastScroller fastScroller;
    @Bind(R.id.fast_scroller_section_title_indicator)
    FastScrollingSectionTitleIndicator fastScrollingSectionTitleIndicator;
    @Bind(R.id.filterText)
    EditText filterText;


    private BrandListAdapter brandAdapter;
    private NetworkStateReceiver networkReceiver;
    private ArrayList<Brand> brands = new ArrayList<>();
    private ArrayList<String> brandNames = new ArrayList<>();
    /**
     * The adapter holds this same list instance, so the filter clears and refills it in place
     * instead of replacing it; a new list would leave the adapter showing stale data.
     */
    private ArrayList<String> filteredNames = new ArrayList<>();

    /**
     * Set in onStart and never cleared. It keeps the walkthrough from appearing before the
     * fragment has started.
     */
    private boolean started;

    public AllBrandsFragment() {
        // Required empty public constructor
    }

    /**
     * A null or empty list shows state 1002's alternative, 1003, and leaves any existing adapter
     * in place. Otherwise the names are copied into filteredNames, and a new adapter and fast
     * scroller wiring are set up on each call.
     */
    private void populateList (ArrayList<String> brands) {
        if(brands != null && brands.size() >= 1) {
            showState(1002);
            filteredNames.clear();
            filteredNames.addAll(brands);
            brandAdapter = new BrandListAdapter(filteredNames, BrandSelectionListener.create(this));
            recyclerView.setAdapter(brandAdapter);
            fastScroller.setRecyclerView(recyclerView);
            recyclerView.addOnScrollListener(fastScroller.getOnScrollListener());
            fastScroller.setSectionIndicator(fastScrollingSectionTitleIndicator);
        }
        else {
            showState(1003);
        }
    }

    public static AllBrandsFragment newInstance() {
        return new AllBrandsFragment();
    }


    private void showWalkthroughIfNeeded() {
        // The key is the class name followed by the language code, so the walkthrough appears once
        // per language. After addKey, the check fails for that language.
        if(!userApi.containsKey(getClass().getName() + PreferenceSettings.getLanguageCode(getActivity()))) {
            FullScreenWalkThroughFragment frag = FullScreenWalkThroughFragment.newInstance(getString(R.string.allBandsWalkthrough));
            frag.show(getActivity().getSupportFragmentManager(), "walkthrough");
            userApi.addKey(getClass().getName() + PreferenceSettings.getLanguageCode(getActivity()));
        }
    }
    @Override
    protected void loadData() {
        // State 1000 is shown before the request starts. The callback then replaces it with 1001
        // on error or, through populateList, with 1002 or 1003.
        showState(1000);
        apiClient.loadAllBrands(getActivity(), new ShopRepository.ApiCallback() {
            @Override
            public void onError(ResponseCode error) {
                showState(1001);
            }
            @Override
            public void onSuccess(Object response) {
                // The response is cast unchecked to a brand list. brandNames is cleared and
                // rebuilt in the same order, so names and brands line up by index.
                brands = (ArrayList<Brand>)response;
                brandNames.clear();
                for(Brand brand:brands){
                    brandNames.add(brand.getDisplay_name());
                }
                populateList(brandNames);
            }
        });
    }
    /**
     * Scans brands for the first display name equal to name and starts a search using that brand's
     * internal name with search type 1. With duplicate display names only the first match is used.
     * When nothing matches, or the fragment is detached, no activity starts.
     */
    void openBrandSearch(String name) {
        for(final Brand brand:brands){
            if(brand.getDisplay_name().equals(name)){
                if(isAdded() && getActivity() != null) {
                    Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                    intent.putExtra("searchQuery", brand.getName());
                    intent.putExtra("searchType", 1);
                    getActivity().startActivity(intent);
                    break;
                }
            }
        }
    }
    @Override
    public void onNetworkStateChanged() {
        loadData();
    }

    public void hideKeyboard() {
        // With no focused view there is no window token to hide from, so nothing is done.
        View view = getActivity().getCurrentFocus();

        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_all_brands_or_shops, container, false);
        // Binding must come before any use of the view fields below, which are null until then.
        ButterKnife.bind(this, rootView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dismisses the soft keyboard as soon as the user starts dragging the list, so it
                // does not cover the results.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard();
                }
            }
        });

        filterText.setHint(getActivity().getResources().getString(R.string.searchBrands));
        filterText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable text) {
                // removeAll with the list itself empties it. The match is a case-insensitive
                // substring test against every name, so "ad" keeps "Adidas", and empty text keeps
                // all names.
                filteredNames.removeAll(filteredNames);
                for(String name:brandNames){
                    if(name.toLowerCase().contains(text.toString().toLowerCase())){
                        filteredNames.add(name);
                    }
                }
                // The adapter exists only after the first non-empty load; before that, the
                // filtered list changes with nothing to notify.
                if(brandAdapter != null){
                    brandAdapter.notifyDataSetChanged();
                }
            }
        });
        networkReceiver = new NetworkStateReceiver();
        networkReceiver.addListener(this);
        getActivity().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // While offline no request is made and state 1001 is shown. The receiver registered above
        // calls loadData when connectivity changes.
        if (!AppUtils.isNetworkConnected(getActivity())) {
            showState(1001);
        }
        else {
            loadData();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Pairs with the registration in onCreateView. The activity must still be available here,
        // as it is during onDestroyView.
        getActivity().unregisterReceiver(networkReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before onStart. The flag makes sure the walkthrough, which needs
        // the activity's fragment manager, appears only after the fragment has started.
        if(started && isVisibleToUser) {
            showWalkthroughIfNeeded();
        }
    }
}
