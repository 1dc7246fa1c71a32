/*
 * Dagger members injector that fills the favourites repository of a ProductGridAdapter, run when
 * the adapter's constructor asks the application component to inject it. Injection first lets the
 * supertype injector handle the RecyclerView.Adapter part, then assigns a repository obtained from
 * the provider.
 */
package io.dalvaria.Shopshopme.adapters;

import android.support.v7.widget.RecyclerView;

import dagger.MembersInjector;
import io.dalvaria.Shopshopme.api.FavouritesRepository;
import javax.inject.Provider;

public final class ProductGridAdapterMembersInjector implements MembersInjector<ProductGridAdapter> {
  private final MembersInjector<RecyclerView.Adapter<ProductGridAdapter.ProductViewHolder>> supertypeInjector;
  private final Provider<FavouritesRepository> favouritesProvider;

  public ProductGridAdapterMembersInjector(MembersInjector<RecyclerView.Adapter<ProductGridAdapter.ProductViewHolder>> supertypeInjector, Provider<FavouritesRepository> favouritesProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // as is.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert favouritesProvider != null;
    this.favouritesProvider = favouritesProvider;
  }

  @Override
  public void injectMembers(ProductGridAdapter instance) {  
    if (instance == null) {
      // A null target is rejected before either injection step runs.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.favouritesRepository = favouritesProvider.get();
  }

  public static MembersInjector<ProductGridAdapter> create(MembersInjector<RecyclerView.Adapter<ProductGridAdapter.ProductViewHolder>> supertypeInjector, Provider<FavouritesRepository> favouritesProvider) {  
    return new ProductGridAdapterMembersInjector(supertypeInjector, favouritesProvider);
  }
}
