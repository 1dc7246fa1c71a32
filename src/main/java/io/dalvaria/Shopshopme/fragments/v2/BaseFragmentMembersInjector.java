package io.dalvaria.Shopshopme.fragments.v2;

import android.support.v4.app.Fragment;

import io.dalvaria.Shopshopme.api.FavouritesRepository;
import io.dalvaria.Shopshopme.api.ShopRepository;
import io.dalvaria.Shopshopme.api.storage.RealmStore;

/**
 * Fills BaseFragment's service fields from the given providers after running the supertype
 * injector.
 */
public final class BaseFragmentMembersInjector implements dagger.MembersInjector<BaseFragment> {
  private final dagger.MembersInjector<Fragment> supertypeInjector;

  private final javax.inject.Provider<ShopRepository> dislikeServiceProvider;

  private final javax.inject.Provider<io.dalvaria.Shopshopme.api.favourites.FavouritesRepository> shareApiProvider;

  private final javax.inject.Provider<RealmStore> searchApiProvider;

  private final javax.inject.Provider<FavouritesRepository> likeApiProvider;

  public BaseFragmentMembersInjector(
      dagger.MembersInjector<Fragment> supertypeInjector,
      javax.inject.Provider<ShopRepository> dislikeServiceProvider,
      javax.inject.Provider<io.dalvaria.Shopshopme.api.favourites.FavouritesRepository> shareApiProvider,
      javax.inject.Provider<RealmStore> searchApiProvider,
      javax.inject.Provider<FavouritesRepository> likeApiProvider) {
    // A null argument is caught here only when assertions are enabled. Otherwise it fails later,
    // when injectMembers() uses that provider.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert dislikeServiceProvider != null;
    this.dislikeServiceProvider = dislikeServiceProvider;
    assert shareApiProvider != null;
    this.shareApiProvider = shareApiProvider;
    assert searchApiProvider != null;
    this.searchApiProvider = searchApiProvider;
    assert likeApiProvider != null;
    this.likeApiProvider = likeApiProvider;
  }

  public static dagger.MembersInjector<BaseFragment> create(
      dagger.MembersInjector<Fragment> supertypeInjector,
      javax.inject.Provider<ShopRepository> dislikeServiceProvider,
      javax.inject.Provider<io.dalvaria.Shopshopme.api.favourites.FavouritesRepository> shareApiProvider,
      javax.inject.Provider<RealmStore> searchApiProvider,
      javax.inject.Provider<FavouritesRepository> likeApiProvider) {
    return new BaseFragmentMembersInjector(
        supertypeInjector, dislikeServiceProvider, shareApiProvider, searchApiProvider, likeApiProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // A null instance is rejected up front so injection never starts on a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first, so Fragment-level members are set before this class's fields.
    supertypeInjector.injectMembers(instance);
    // Each provider is queried again on every injection, so each instance gets whatever its
    // provider returns at that moment.
    instance.apiClient = dislikeServiceProvider.get();
    instance.collectionApi = shareApiProvider.get();
    instance.userApi = searchApiProvider.get();
    instance.sessionManager = likeApiProvider.get();
  }
}
