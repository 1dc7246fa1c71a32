/*
 * Pages through product images full screen, with one FullImageFragment per URL, each passed in its
 * arguments under "KEY_URL_IMAGE_OF_PRODUCT".
 */
package io.dalvaria.Shopshopme.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import io.dalvaria.Shopshopme.fragments.v2.FullImageFragment;

import java.util.ArrayList;

public class FullImageViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Page count and page order follow this list.
     */
    private ArrayList<String> imageUrls;

    public FullImageViewPagerAdapter(FragmentManager fm, ArrayList<String> imageUrls) {

        super(fm);
        this.imageUrls = imageUrls;

    }

    @Override
    public int getCount() {
        // A null list yields an empty pager instead of a NullPointerException.
        if (imageUrls == null) {
            return 0;
        }
        return imageUrls.size();
    }

    @Override
    public Fragment getItem(int position) {
        FullImageFragment fullImageFragment = new FullImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_URL_IMAGE_OF_PRODUCT", imageUrls.get(position));
        fullImageFragment.setArguments(bundle);
        return fullImageFragment;
    }
}
