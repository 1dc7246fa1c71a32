/*
 * Supplies the api.favourites FavouritesRepository by calling StoreModule with the Application
 * from its provider, and throws if the module returns null. StoreModule constructs a new
 * repository on each call, so sharing comes only from the scoped provider DaggerAppComponent wraps
 * around this factory.
 */
package io.dalvaria.Shopshopme.di;

import android.app.Application;

import io.dalvaria.Shopshopme.api.favourites.FavouritesRepository;

public final class StoreFactory implements dagger.internal.Factory<FavouritesRepository> {
  private final StoreModule storeModule;

  private final javax.inject.Provider<Application> applicationProvider;

  /**
   * These asserts check only when enabled. Otherwise a null module would surface at the first
   * get().
   */
  public StoreFactory(StoreModule storeModule, javax.inject.Provider<Application> applicationProvider) {
    assert storeModule != null;
    this.storeModule = storeModule;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FavouritesRepository get() {
    return provideStore();
  }

  public static dagger.internal.Factory<FavouritesRepository> create(StoreModule storeModule,
      javax.inject.Provider<Application> applicationProvider) {
    return new StoreFactory(storeModule, applicationProvider);
  }

  /**
   * Proxies {@link StoreModule#provideStore(Application)}.
   */
  public FavouritesRepository provideStore() {
    FavouritesRepository repository = storeModule.provideStore(applicationProvider.get());
    if (repository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return repository;
  }
}
