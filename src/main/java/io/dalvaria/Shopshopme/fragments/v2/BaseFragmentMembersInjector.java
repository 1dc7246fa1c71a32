/*
 * Fills the injected fields of a BaseFragment. injectMembers first runs the Fragment supertype
 * injector on the instance, then asks each of four providers for a value and stores it in
 * apiClient, favouritesApi, userApi and sessionManager. The providers are kept from construction
 * and queried again on every injectMembers call, so whether a fragment gets a shared or a fresh
 * object depends on each provider. Two different types named FavouritesRepository are involved:
 * the one from the api.favourites package feeds favouritesApi, and the one from the api package
 * feeds sessionManager.
 */
package io.dalvaria.Shopshopme.fragments.v2;

import android.support.v4.app.Fragment;

import io.dalvaria.Shopshopme.api.FavouritesRepository;
import io.dalvaria.Shopshopme.api.ShopRepository;
import io.dalvaria.Shopshopme.api.storage.RealmStore;

public final class BaseFragmentMembersInjector implements dagger.MembersInjector<BaseFragment> {
  private final dagger.MembersInjector<Fragment> supertypeInjector;

  private final javax.inject.Provider<ShopRepository> apiClientProvider;

  private final javax.inject.Provider<io.dalvaria.Shopshopme.api.favourites.FavouritesRepository> favouritesApiProvider;

  private final javax.inject.Provider<RealmStore> userApiProvider;

  private final javax.inject.Provider<FavouritesRepository> sessionManagerProvider;

  public BaseFragmentMembersInjector(
      dagger.MembersInjector<Fragment> supertypeInjector,
      javax.inject.Provider<ShopRepository> apiClientProvider,
      javax.inject.Provider<io.dalvaria.Shopshopme.api.favourites.FavouritesRepository> favouritesApiProvider,
      javax.inject.Provider<RealmStore> userApiProvider,
      javax.inject.Provider<FavouritesRepository> sessionManagerProvider) {
    // A null argument is caught here only when assertions are enabled. Otherwise it fails later,
    // when injectMembers() uses that provider.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert favouritesApiProvider != null;
    this.favouritesApiProvider = favouritesApiProvider;
    assert userApiProvider != null;
    this.userApiProvider = userApiProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * Static factory taking the same five arguments as the constructor and adding no checks of its
   * own.
   */
  public static dagger.MembersInjector<BaseFragment> create(
      dagger.MembersInjector<Fragment> supertypeInjector,
      javax.inject.Provider<ShopRepository> apiClientProvider,
      javax.inject.Provider<io.dalvaria.Shopshopme.api.favourites.FavouritesRepository> favouritesApiProvider,
      javax.inject.Provider<RealmStore> userApiProvider,
      javax.inject.Provider<FavouritesRepository> sessionManagerProvider) {
    return new BaseFragmentMembersInjector(
        supertypeInjector, apiClientProvider, favouritesApiProvider, userApiProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // Null is rejected up front, so neither the supertype injector nor any provider is called for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are filled before this class's own, so the four assignments below run on
    // an instance whose Fragment-level members are already set.
    supertypeInjector.injectMembers(instance);
    instance.apiClient = apiClientProvider.get();
    instance.favouritesApi = favouritesApiProvider.get();
    instance.userApi = userApiProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
  }
}
