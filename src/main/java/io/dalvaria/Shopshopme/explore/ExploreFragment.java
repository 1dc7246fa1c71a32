/*
 * Hosts the explore screen: a three-tab strip for shops, brands and categories, kept in step with
 * a ViewPager whose pages come from PagerAdapter. onCreateView binds the views first and then
 * calls setupTabs, which needs the bound fields. The fragment loads no data itself. It shows its
 * walkthrough once per language when it becomes visible after onStart.
 */
package io.dalvaria.Shopshopme.explore;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.adapters.PagerAdapter;
import io.dalvaria.Shopshopme.api.PreferenceSettings;
import io.dalvaria.Shopshopme.fragments.v2.DataFragment;
import io.dalvaria.Shopshopme.fragments.v2.FullScreenWalkThroughFragment;

public class ExploreFragment extends DataFragment
{
    private boolean started;

    @Bind(R.id.sliding_tabs)
    TabLayout mTabLayout;

    @Bind(R.id.viewpager)
    ViewPager mViewpager;

    public static ExploreFragment newInstance()
    {
        return new ExploreFragment();
    }

    private void setupTabs()
    {
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.shops));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.brands));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.categories));
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The pages are this fragment's children, so they go and come back with its view.
        PagerAdapter adapter = new PagerAdapter(getChildFragmentManager(), mTabLayout.getTabCount());

        mViewpager.setAdapter(adapter);
        // A limit of 3 on each side of the current page keeps all three pages alive, so switching
        // tabs does not recreate them.
        mViewpager.setOffscreenPageLimit(3);

        // Two listeners keep both sides in step: paging moves the selected tab, and selecting a
        // tab moves the pager to the same index.
        mViewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                mViewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {

            }
        });
    }

    @Override
    protected void loadData() {

    }

    public void showWalkthroughIfNeeded()
    {
        // Uses the same key scheme as AllCategoriesFragment but a separate key, because the class
        // name differs; the text shown is the all-shops walkthrough.
        if (!userApi.containsKey(getClass().getName() + PreferenceSettings.getLanguageCode(getActivity())))
        {
            FullScreenWalkThroughFragment walkthroughFragment = FullScreenWalkThroughFragment.newInstance(getString(R.string.allShopsWalkthrough));
            walkthroughFragment.show(getActivity().getSupportFragmentManager(), "walkthrough");
            userApi.addKey(getClass().getName() + PreferenceSettings.getLanguageCode(getActivity()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.explore_fragment, container, false);
        ButterKnife.bind(this, rootView);
        setupTabs();
        return rootView;
    }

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
        // The hint can arrive before onStart; started keeps the dialog from showing until then.
        if (started && isVisibleToUser)
        {
            showWalkthroughIfNeeded();
        }
    }
}
