/*
 * Supplies a fixed six-page walkthrough pager, with one CardWalkthroughtFragment per page.
 */
package io.dalvaria.Shopshopme.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import io.dalvaria.Shopshopme.fragments.CardWalkthroughtFragment;

public class CardWalkthroughtViewPagerAdapter extends FragmentStatePagerAdapter {


    public CardWalkthroughtViewPagerAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public int getCount() {
        return 6;
    }

    @Override
    public Fragment getItem(int position) {

        CardWalkthroughtFragment cardWalkthroughtFragment = new CardWalkthroughtFragment();
        Bundle bundle = new Bundle();
        // The page index travels in the arguments Bundle under "KEY_CARD", which is kept when the
        // framework recreates a fragment this state pager has destroyed.
        bundle.putInt("KEY_CARD", position);
        cardWalkthroughtFragment.setArguments(bundle);
        return cardWalkthroughtFragment;
    }
}
