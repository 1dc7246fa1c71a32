/*
 * Lists the types the dependency graph can fill in after they are constructed elsewhere. Each
 * inject call takes an existing instance and sets its injectable members, and DaggerAppComponent
 * implements them.
 */
package io.dalvaria.Shopshopme.di;

import io.dalvaria.Shopshopme.IntroActivity;
import io.dalvaria.Shopshopme.activities.BaseActivity;
import io.dalvaria.Shopshopme.adapters.ProductGridAdapter;
import io.dalvaria.Shopshopme.adapters.RelatedProductsAdapter;
import io.dalvaria.Shopshopme.api.ApiInjector;
import io.dalvaria.Shopshopme.api.favourites.FavouritesRepository;
import io.dalvaria.Shopshopme.fragments.v2.BaseFragment;

public interface AppComponent {
    void inject(IntroActivity instance);
    void inject(BaseActivity instance);
    void inject(RelatedProductsAdapter instance);
    void inject(ProductGridAdapter instance);
    void inject(FavouritesRepository instance);
    void inject(ApiInjector instance);

    void inject(BaseFragment instance);
}
