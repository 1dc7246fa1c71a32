/*
 * Shows every top-level product category as an expandable list. The list is loaded from the shop
 * API when the view is created and again whenever the network receiver reports a change. loadData
 * drives the flow: it sets state 1000 and asks apiClient for all categories. On success it
 * prepends an "all" child to each category and hands the list to CategoryTreeAdapter; it sets
 * state 1001 on error and 1003 on an empty result. The connectivity receiver is registered in
 * onCreateView and unregistered in onDestroyView, so the two calls stay paired per view, and a
 * one-time walkthrough appears when the fragment becomes visible after onStart.
 */
package io.dalvaria.Shopshopme.explore;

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
import io.dalvaria.Shopshopme.api.PreferenceSettings;
import io.dalvaria.Shopshopme.api.ResponseCode;
import io.dalvaria.Shopshopme.api.ShopRepository;
import io.dalvaria.Shopshopme.fragments.v2.DataFragment;
import io.dalvaria.Shopshopme.fragments.v2.FullScreenWalkThroughFragment;
import io.dalvaria.Shopshopme.model.Categories_0;
import io.dalvaria.Shopshopme.model.Categories_1;
import io.dalvaria.Shopshopme.utils.AppUtils;
import io.dalvaria.Shopshopme.utils.NetworkStateReceiver;

import java.util.ArrayList;

public class AllCategoriesFragment extends DataFragment implements NetworkStateReceiver.NetworkStateListener
{
    /**
     * Set in onStart and checked in setUserVisibleHint, so the walkthrough is not attempted before
     * the fragment has started.
     */
    private boolean started;
    private NetworkStateReceiver networkReceiver;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    public static AllCategoriesFragment newInstance()
    {
        return new AllCategoriesFragment();
    }

    private void showWalkthroughIfNeeded()
    {
        // The preference key joins the class name with the current language code, so the
        // walkthrough appears once per language. The key is stored right after the dialog is
        // shown, so later visibility changes skip it.
        if (!userApi.containsKey(getClass().getName() + PreferenceSettings.getLanguageCode(getActivity())))
        {
            FullScreenWalkThroughFragment walkthroughFragment = FullScreenWalkThroughFragment.newInstance(getString(R.string.allCategoriesWalkthrough));
            walkthroughFragment.show(getActivity().getSupportFragmentManager(), "walkthrough");
            userApi.addKey(getClass().getName() + PreferenceSettings.getLanguageCode(getActivity()));
        }
    }

    @Override
    protected void loadData()
    {
        showState(1000);
        apiClient.loadAllCategories(getActivity(), new ShopRepository.ApiCallback()
        {
            @Override
            public void onError(ResponseCode responseCode)
            {
                showState(1001);
            }

            @Override
            public void onSuccess(Object response)
            {
                // The callback can arrive after the fragment is detached; this check keeps
                // resources and the view from being touched without an activity.
                if (isAdded() && getActivity() != null)
                {
                    ArrayList<Categories_0> categories0List = (ArrayList<Categories_0>) response;
                    // A null or empty list counts as no data and gives state 1003.
                    if (categories0List != null && categories0List.size() >= 1)
                    {
                        showState(1002);
                        // each category gets a leading "all" entry covering the whole category
                        for (Categories_0 categories0 : categories0List)
                        {
                            Categories_1 categories1 = new Categories_1();
                            categories1.setName(getResources().getString(R.string.all));
                            categories1.setDisplay_name(getResources().getString(R.string.all));
                            // The "all" child carries the parent's own count, so a category with
                            // count 120 gets an "all" row with count 120. Inserting it at index 0
                            // puts it first among the children, and openSubCategorySearch
                            // recognises it by name.
                            categories1.setCount(categories0.getCount());
                            categories1.setParentCategory(categories0.getName());
                            categories0.getCategories_1().add(0, categories1);
                        }
                        CategoryTreeAdapter adapter = new CategoryTreeAdapter(categories0List);
                        recyclerView.setAdapter(adapter);
                    } else
                    {
                        showState(1003);
                    }
                }
            }
        });
    }

    @Override
    public void onNetworkStateChanged()
    {
        // Any connectivity broadcast reloads the list, starting again from state 1000.
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_all_categories, container, false);
        // Binding must come before recyclerView is used, otherwise the field is still null.
        ButterKnife.bind(this, rootView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        networkReceiver = new NetworkStateReceiver();
        networkReceiver.addListener(this);
        getActivity().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // When offline at creation, state 1001 is set at once without calling the API; a later
        // receiver notification runs loadData.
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
        // A new receiver is registered every time the view is created, so this unregister keeps
        // each registration matched before the next one.
        getActivity().unregisterReceiver(networkReceiver);    }

    @Override
    public void onStart()
    {
        super.onStart();
        started = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onStart; started holds the walkthrough back until the
        // fragment has started.
        if (started && isVisibleToUser)
        {
            showWalkthroughIfNeeded();
        }
    }
}
