package io.dalvaria.Shopshopme.di;

import io.dalvaria.Shopshopme.IntroActivity;
import io.dalvaria.Shopshopme.activities.BaseActivity;
import io.dalvaria.Shopshopme.adapters.ProductGridAdapter;
import io.dalvaria.Shopshopme.adapters.RelatedProductsAdapter;
import io.dalvaria.Shopshopme.api.ApiInjector;
import io.dalvaria.Shopshopme.api.favourites.FavouritesRepository;
import io.dalvaria.Shopshopme.fragments.v2.BaseFragment;

/**
 * Each inject overload fills one listed type. The overload is chosen by the argument's static
 * type, not its runtime class.
 */
public interface AppComponent {
    void inject(IntroActivity app);
    void inject(BaseActivity app);
    void inject(RelatedProductsAdapter app);
    void inject(ProductGridAdapter app);
    void inject(FavouritesRepository app);
    void inject(ApiInjector app);

    void inject(BaseFragment app);
}
