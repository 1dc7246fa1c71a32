package io.dalvaria.Shopshopme.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import javax.inject.Inject;

import butterknife.ButterKnife;

import io.dalvaria.Shopshopme.ShopShopMeApplication;
import io.dalvaria.Shopshopme.api.ShopRepository;
import io.dalvaria.Shopshopme.api.favourites.FavouritesRepository;
import io.dalvaria.Shopshopme.api.storage.RealmStore;

/**
 * Gives subclasses the shared repositories injected from the application component, and binds
 * their views as soon as the content is set.
 */
public class BaseActivity extends AppCompatActivity {

    @Inject
    public ShopRepository apiClient;
    @Inject
    public FavouritesRepository dataStore;
    @Inject
    public RealmStore userSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ShopShopMeApplication) getApplication()).getAppComponent().inject(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }
}
