package io.dalvaria.Shopshopme.fragments.v2;

import android.support.v4.app.Fragment;

import io.dalvaria.Shopshopme.api.FavouritesRepository;
import io.dalvaria.Shopshopme.api.ShopRepository;
import io.dalvaria.Shopshopme.api.favourites.CollectionApi;
import io.dalvaria.Shopshopme.api.realm.RealmStore;

/**
 * Fills BaseFragment's service fields from the given providers after running the supertype
 * injector.
 */
public final class BaseFragmentMembersInjector implements b.a_2<BaseFragment> {
  private final b.a_2<Fragment> supertypeInjector;

  private final d.a.a_2<ShopRepository> dislikeServiceProvider;

  private final d.a.a_2<CollectionApi> shareApiProvider;

  private final d.a.a_2<RealmStore> searchApiProvider;

  private final d.a.a_2<FavouritesRepository> likeApiProvider;

  public BaseFragmentMembersInjector(
      b.a_2<Fragment> supertypeInjector,
      d.a.a_2<ShopRepository> dislikeServiceProvider,
      d.a.a_2<CollectionApi> shareApiProvider,
      d.a.a_2<RealmStore> searchApiProvider,
      d.a.a_2<FavouritesRepository> likeApiProvider) {
    // A null argument is caught here only when assertions are enabled. Otherwise it fails later,
    // when a() uses that provider.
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

  public static b.a_2<BaseFragment> create(
      b.a_2<Fragment> supertypeInjector,
      d.a.a_2<ShopRepository> dislikeServiceProvider,
      d.a.a_2<CollectionApi> shareApiProvider,
      d.a.a_2<RealmStore> searchApiProvider,
      d.a.a_2<FavouritesRepository> likeApiProvider) {
    return new BaseFragmentMembersInjector(
        supertypeInjector, dislikeServiceProvider, shareApiProvider, searchApiProvider, likeApiProvider);
  }

  @Override
  public void a(BaseFragment instance) {
    // A null instance is rejected up front so injection never starts on a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first, so Fragment-level members are set before this class's fields.
    supertypeInjector.a(instance);
    // Each provider is queried again on every injection, so each instance gets whatever its
    // provider returns at that moment.
    instance.apiClient = dislikeServiceProvider.a();
    instance.collectionApi = shareApiProvider.a();
    instance.userApi = searchApiProvider.a();
    instance.sessionManager = likeApiProvider.a();
  }
}
