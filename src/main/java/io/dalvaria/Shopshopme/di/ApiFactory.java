/*
 * Builds ShopRepository by asking ApiModule for one, using the Application from the supplied
 * provider at each call, and rejects a null result. DaggerAppComponent wraps this factory in a
 * scoped provider, so there it runs only once.
 */
package io.dalvaria.Shopshopme.di;

import android.app.Application;

import io.dalvaria.Shopshopme.api.ShopRepository;

/**
 * Factory that hands out ShopRepository through ApiModule. get() and provideApi() are the same call.
 */
public final class ApiFactory implements dagger.internal.Factory<ShopRepository> {
  private final ApiModule apiModule;

  private final javax.inject.Provider<Application> applicationProvider;

  public ApiFactory(ApiModule apiModule, javax.inject.Provider<Application> applicationProvider) {
    // These asserts run only with assertions enabled. Otherwise a null argument is stored and
    // fails at the first provideApi call.
    assert apiModule != null;
    this.apiModule = apiModule;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ShopRepository get() {
    return provideApi();
  }

  public static dagger.internal.Factory<ShopRepository> create(ApiModule apiModule,
      javax.inject.Provider<Application> applicationProvider) {
    return new ApiFactory(apiModule, applicationProvider);
  }

  /**
   * Proxies {@link ApiModule#provideApi(Application)}.
   */
  public ShopRepository provideApi() {
    ShopRepository api = apiModule.provideApi(applicationProvider.get());
    if (api == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return api;
  }
}
