/*
 * Fills the four injected repository fields from the application's component in onCreate.
 * Subclasses can use apiClient and the other fields only after super.onCreate has run.
 */
package io.dalvaria.Shopshopme.fragments.v2;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import javax.inject.Inject;

import io.dalvaria.Shopshopme.ShopShopMeApplication;
import io.dalvaria.Shopshopme.api.FavouritesRepository;
import io.dalvaria.Shopshopme.api.ShopRepository;
import io.dalvaria.Shopshopme.api.storage.RealmStore;

public class BaseFragment extends Fragment {

    @Inject
    public ShopRepository apiClient;
    @Inject
    public io.dalvaria.Shopshopme.api.favourites.FavouritesRepository favouritesApi;
    @Inject
    public RealmStore userApi;
    @Inject
    public FavouritesRepository sessionManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ShopShopMeApplication) getActivity().getApplication()).getAppComponent().inject(this);
    }


}
