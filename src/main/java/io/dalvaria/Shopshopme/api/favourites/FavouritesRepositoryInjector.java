/*
 * Dagger member injector for FavouritesRepository: it holds two providers and, when injectMembers
 * runs, assigns the repository's package-private service and application fields from them.
 * Instances are made through create.
 */
package io.dalvaria.Shopshopme.api.favourites;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavouritesRepositoryInjector implements MembersInjector<FavouritesRepository> {

  private final Provider<TrendingProductsService> serviceProvider;
  private final Provider<Application> applicationProvider;

  public FavouritesRepositoryInjector(Provider<TrendingProductsService> serviceProvider,
      Provider<Application> applicationProvider) {
    // Java assertions only run when enabled, so without them a null provider is accepted here and
    // fails later in injectMembers.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<FavouritesRepository> create(
      Provider<TrendingProductsService> serviceProvider,
      Provider<Application> applicationProvider) {
    return new FavouritesRepositoryInjector(serviceProvider, applicationProvider);
  }

  /**
   * Each call asks the providers again, so whether instances are shared depends on their scope.
   */
  @Override public void injectMembers(FavouritesRepository instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
    instance.application = applicationProvider.get();
  }
}
