/*
 * Dagger members injector for RelatedProductsAdapter. After the supertype injector handles the
 * RecyclerView.Adapter part, it assigns a repository from the provider to the adapter's
 * favouriteManager field. A null target is rejected with a NullPointerException before any step
 * runs.
 */
package io.dalvaria.Shopshopme.adapters;

import android.support.v7.widget.RecyclerView;

import dagger.MembersInjector;
import io.dalvaria.Shopshopme.api.FavouritesRepository;
import javax.inject.Provider;

public final class RelatedProductsAdapterMembersInjector implements MembersInjector<RelatedProductsAdapter> {
  private final MembersInjector<RecyclerView.Adapter<RelatedProductsAdapter.ViewHolder>> supertypeInjector;
  private final Provider<FavouritesRepository> favouritesProvider;

  public RelatedProductsAdapterMembersInjector(MembersInjector<RecyclerView.Adapter<RelatedProductsAdapter.ViewHolder>> supertypeInjector, Provider<FavouritesRepository> favouritesProvider) {  
    // The asserts check the arguments only when Java assertions are enabled; otherwise null is
    // stored as given.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert favouritesProvider != null;
    this.favouritesProvider = favouritesProvider;
  }

  @Override
  public void injectMembers(RelatedProductsAdapter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.favouriteManager = favouritesProvider.get();
  }

  /**
   * Each call builds a new injector over the given supertype injector and provider.
   */
  public static MembersInjector<RelatedProductsAdapter> create(MembersInjector<RecyclerView.Adapter<RelatedProductsAdapter.ViewHolder>> supertypeInjector, Provider<FavouritesRepository> favouritesProvider) {  
    return new RelatedProductsAdapterMembersInjector(supertypeInjector, favouritesProvider);
  }
}
