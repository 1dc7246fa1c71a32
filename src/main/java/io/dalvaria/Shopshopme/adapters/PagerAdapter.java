/*
 * Backs the explore pager: page 0 holds an AllShopsFragment, page 1 an AllBrandsFragment and page
 * 2 an AllCategoriesFragment, each made by its newInstance().
 */
package io.dalvaria.Shopshopme.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import io.dalvaria.Shopshopme.explore.AllBrandsFragment;
import io.dalvaria.Shopshopme.explore.AllCategoriesFragment;
import io.dalvaria.Shopshopme.explore.AllShopsFragment;
import io.dalvaria.Shopshopme.fragments.v2.DataFragment;

public class PagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Set by the caller; getItem() builds fragments for positions 0 to 2.
     */
    private int pageCount;


    public PagerAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;

    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Typed as DataFragment so each of the three explore fragments can be returned through one
        // variable.
        DataFragment fragment = null;

        switch (position) {
            case 0:
                fragment = AllShopsFragment.newInstance();
                break;

            case 1:
                fragment = AllBrandsFragment.newInstance();
                break;

            case 2:
                fragment = AllCategoriesFragment.newInstance();
                break;


        }
        return fragment;
    }
}
