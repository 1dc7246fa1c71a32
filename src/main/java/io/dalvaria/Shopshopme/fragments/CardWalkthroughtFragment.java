/*
 * Inflates one walkthrough card page, picking the layout from the integer stored under "KEY_CARD"
 * in the fragment arguments. Indexes 0 to 5 each map to one page layout, and any other index falls
 * back to the search page.
 */
package io.dalvaria.Shopshopme.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.dalvaria.Shopshopme.R;

/**
 * Fragments pages which are used on the walkthrough cards.
 */
public class CardWalkthroughtFragment extends Fragment {
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Defaults to 0, so a fragment created without arguments shows the brands page. A Bundle
        // missing the key also yields 0 from getInt.
        int index = 0;
        final Bundle args = getArguments();
        if (args != null) {
            index = args.getInt("KEY_CARD");
        }
        ViewGroup layout;
        if (index == 0) {
            layout = (ViewGroup) inflater.inflate(R.layout.card_page_brands, container, false);
        } else if (index == 2) {
            layout = (ViewGroup) inflater.inflate(R.layout.card_page_whatsapp, container, false);
        } else if (index == 3) {
            layout = (ViewGroup) inflater.inflate(R.layout.card_page_genie, container, false);
        } else if (index == 4) {
            layout = (ViewGroup) inflater.inflate(R.layout.card_page_favorites, container, false);
        } else if (index == 5) {
            layout = (ViewGroup) inflater.inflate(R.layout.card_page_search, container, false);
        } else if (index == 1) {
            layout = (ViewGroup) inflater.inflate(R.layout.card_page_trending, container, false);
        }else {
            // Any index outside 0 to 5, such as 6 or -1, shows the same search page as index 5.
            layout = (ViewGroup) inflater.inflate(R.layout.card_page_search, container, false);
        }
        return layout;
    }
}
