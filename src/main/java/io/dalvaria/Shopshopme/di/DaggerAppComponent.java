/*
 * Wires the object graph by hand. Builder collects module instances, initialize turns each
 * module's factory into a provider or members injector, and each inject method hands an existing
 * object to its matching injector. Providers wrapped in ScopedProvider compute their value on the
 * first get() and reuse it, so each such object is created once per component. Two unrelated
 * FavouritesRepository types appear: the api.favourites one, backing the store, and the
 * api-package one, backing the session.
 */
package io.dalvaria.Shopshopme.di;

import android.app.Application;

import io.dalvaria.Shopshopme.IntroActivity;
import io.dalvaria.Shopshopme.IntroActivityMembersInjector;
import io.dalvaria.Shopshopme.activities.BaseActivity;
import io.dalvaria.Shopshopme.activities.BaseActivityInjector;
import io.dalvaria.Shopshopme.adapters.ProductGridAdapter;
import io.dalvaria.Shopshopme.adapters.ProductGridAdapterMembersInjector;
import io.dalvaria.Shopshopme.adapters.RelatedProductsAdapter;
import io.dalvaria.Shopshopme.adapters.RelatedProductsAdapterMembersInjector;
import io.dalvaria.Shopshopme.api.ApiInjector;
import io.dalvaria.Shopshopme.api.BaseViewModelInjector;
import io.dalvaria.Shopshopme.api.ShopRepository;
import io.dalvaria.Shopshopme.api.network.NetworkAPI;
import io.dalvaria.Shopshopme.api.storage.RealmStore;
import io.dalvaria.Shopshopme.api.favourites.FavouritesRepository;
import io.dalvaria.Shopshopme.api.favourites.FavouritesRepositoryInjector;
import io.dalvaria.Shopshopme.api.favourites.TrendingProductsService;
import io.dalvaria.Shopshopme.fragments.v2.BaseFragment;
import io.dalvaria.Shopshopme.fragments.v2.BaseFragmentMembersInjector;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Root of the graph and assigned first, because most other providers and injectors take it.
   */
  private javax.inject.Provider<Application> applicationProvider;

  private javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

  private javax.inject.Provider<NetworkAPI> networkApiProvider;

  private javax.inject.Provider<RealmStore> persistenceApiProvider;

  private dagger.MembersInjector<ApiInjector> baseViewModelInjector;

  private dagger.MembersInjector<ShopRepository> shopRepositoryInjector;

  private javax.inject.Provider<FavouritesRepository> storeApiProvider;

  /**
   * Fully qualified because the imported FavouritesRepository is the api.favourites type. This one
   * is the api-package type from SessionModule.
   */
  private javax.inject.Provider<io.dalvaria.Shopshopme.api.FavouritesRepository> sessionProvider;

  private dagger.MembersInjector<IntroActivity> introActivityInjector;

  private dagger.MembersInjector<io.dalvaria.Shopshopme.api.FavouritesRepository> sessionInjector;

  private javax.inject.Provider<ShopRepository> apiFactoryProvider;

  private dagger.MembersInjector<BaseFragment> fragmentInjector;

  private dagger.MembersInjector<BaseActivity> activityInjector;

  private dagger.MembersInjector<ProductGridAdapter> adapterInjector;

  private dagger.MembersInjector<RelatedProductsAdapter> relatedProductsAdapterInjector;

  private javax.inject.Provider<TrendingProductsService> streamApiProvider;

  /**
   * Fills the api.favourites FavouritesRepository, not the session type.
   */
  private dagger.MembersInjector<FavouritesRepository> storeInjector;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters. Each create call captures the current value of the provider fields
   * it receives, so a provider built before its dependency would capture null and fail on first
   * get(). For example, retrofitProvider must follow applicationProvider, and networkApiProvider
   * must follow retrofitProvider.
   */
  private void initialize(final Builder builder) {
    this.applicationProvider = dagger.internal.ScopedProvider.create(AppModule_GetApplicationFactory.create(builder.appModule));
    // RetrofitFactory reads test.properties on each get(), but because it is wrapped here, the
    // file is read and Retrofit built only once per component.
    this.retrofitProvider = dagger.internal.ScopedProvider.create(RetrofitFactory.create(builder.netModule, applicationProvider));
    this.networkApiProvider = dagger.internal.ScopedProvider.create(NetworkApiFactory.create(builder.netModule, retrofitProvider));
    this.persistenceApiProvider = dagger.internal.ScopedProvider.create(PersistenceFactory.create(builder.persistenceModule, applicationProvider));
    this.storeApiProvider = dagger.internal.ScopedProvider.create(StoreFactory.create(builder.storeModule, applicationProvider));
    // baseViewModelInjector needs the network, persistence, store and application providers, all of
    // which are assigned above.
    this.baseViewModelInjector = BaseViewModelInjector.create(networkApiProvider, persistenceApiProvider, storeApiProvider, applicationProvider);
    // delegatingTo reuses baseViewModelInjector for ShopRepository, so a ShopRepository would
    // receive the same four providers as ApiInjector.
    this.shopRepositoryInjector = dagger.internal.MembersInjectors.delegatingTo(baseViewModelInjector);
    this.sessionProvider = dagger.internal.ScopedProvider.create(SessionModuleFactory.create(builder.sessionModule, applicationProvider));
    // The first argument is noOp(), an injector that does nothing. The second supplies the
    // session-type FavouritesRepository.
    this.introActivityInjector = IntroActivityMembersInjector.create(dagger.internal.MembersInjectors.<IntroActivity>noOp(), sessionProvider);
    this.sessionInjector = dagger.internal.MembersInjectors.delegatingTo(baseViewModelInjector);
    // ApiModule makes a new ShopRepository per call, and the scoped wrapper turns that into one
    // shared instance.
    this.apiFactoryProvider = dagger.internal.ScopedProvider.create(ApiFactory.create(builder.apiModule, applicationProvider));
    this.fragmentInjector = BaseFragmentMembersInjector.create(dagger.internal.MembersInjectors.noOp(), apiFactoryProvider, storeApiProvider, persistenceApiProvider, sessionProvider);
    this.activityInjector = BaseActivityInjector.create(dagger.internal.MembersInjectors.noOp(), apiFactoryProvider, storeApiProvider, persistenceApiProvider);
    this.adapterInjector = ProductGridAdapterMembersInjector.create(dagger.internal.MembersInjectors.noOp(), sessionProvider);
    this.relatedProductsAdapterInjector = RelatedProductsAdapterMembersInjector.create(dagger.internal.MembersInjectors.noOp(), sessionProvider);
    // Assigned late because only storeInjector, on the next line, uses it.
    this.streamApiProvider = dagger.internal.ScopedProvider.create(StreamFactory.create(builder.streamModule, applicationProvider));
    this.storeInjector = FavouritesRepositoryInjector.create(streamApiProvider, applicationProvider);
  }

  @Override
  public void inject(IntroActivity instance) {
    introActivityInjector.injectMembers(instance);
  }

  /**
   * A subclass of BaseActivity resolves to this overload at compile time, so only the members
   * activityInjector knows about are set.
   */
  @Override
  public void inject(BaseActivity instance) {
    activityInjector.injectMembers(instance);
  }

  @Override
  public void inject(RelatedProductsAdapter instance) {
    relatedProductsAdapterInjector.injectMembers(instance);
  }

  @Override
  public void inject(ProductGridAdapter instance) {
    adapterInjector.injectMembers(instance);
  }

  /**
   * The parameter is the api.favourites type. The api-package FavouritesRepository has no inject
   * method here.
   */
  @Override
  public void inject(FavouritesRepository instance) {
    storeInjector.injectMembers(instance);
  }

  @Override
  public void inject(ApiInjector instance) {
    // ApiInjector is filled through baseViewModelInjector itself rather than through one of the
    // injectors delegating to it.
    baseViewModelInjector.injectMembers(instance);
  }

  @Override
  public void inject(BaseFragment instance) {
    fragmentInjector.injectMembers(instance);
  }

  /**
   * build passes this Builder to the constructor, which reads its module fields once in
   * initialize, so setting modules on it later does not change a component already built.
   */
  public static final class Builder {
    private AppModule appModule;

    private NetModule netModule;

    private PersistenceModule persistenceModule;

    private ApiModule apiModule;

    private StreamModule streamModule;

    private StoreModule storeModule;

    private SessionModule sessionModule;

    private Builder() {
    }

    /**
     * appModule is the only required module because it supplies the Application. Every other
     * missing module is replaced by a new default instance: builder().setAppModule(m).build() gets
     * new Net, Persistence, Api, Stream, Store and Session modules.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      if (persistenceModule == null) {
        this.persistenceModule = new PersistenceModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (streamModule == null) {
        this.streamModule = new StreamModule();
      }
      if (storeModule == null) {
        this.storeModule = new StoreModule();
      }
      if (sessionModule == null) {
        this.sessionModule = new SessionModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Each setter rejects null at once, whereas build fills in unset modules. The stream, store
     * and session modules have no setter, so build always creates them itself.
     */
    public Builder setApiModule(ApiModule apiModule) {
      if (apiModule == null) {
        throw new NullPointerException("apiModule");
      }
      this.apiModule = apiModule;
      return this;
    }

    public Builder setAppModule(AppModule appModule) {
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }

    public Builder setNetModule(NetModule netModule) {
      if (netModule == null) {
        throw new NullPointerException("netModule");
      }
      this.netModule = netModule;
      return this;
    }

    public Builder setPersistenceModule(PersistenceModule persistenceModule) {
      if (persistenceModule == null) {
        throw new NullPointerException("persistenceModule");
      }
      this.persistenceModule = persistenceModule;
      return this;
    }
  }
}
