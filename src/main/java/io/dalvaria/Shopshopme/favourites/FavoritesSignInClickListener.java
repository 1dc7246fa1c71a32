/*
 * Click listener tied to one FavoritesFragment. Each click on the sign-in button goes to the
 * fragment's onSignInClicked, with the clicked view passed along.
 */
package io.dalvaria.Shopshopme.favourites;

import android.view.View;

final class FavoritesSignInClickListener implements View.OnClickListener {
    private final FavoritesFragment fragment;

    private FavoritesSignInClickListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(FavoritesFragment fragment) {
        return new FavoritesSignInClickListener(fragment);
    }

    @Override public void onClick(View v) {
        fragment.onSignInClicked(v);
    }
}
