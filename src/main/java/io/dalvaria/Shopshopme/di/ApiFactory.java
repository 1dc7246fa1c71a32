package io.dalvaria.Shopshopme.di;

import android.app.Application;

import io.dalvaria.Shopshopme.api.ShopRepository;

/**
 * Factory that hands out ShopRepository through ApiModule. a() and provideApi() are the same call.
 */
public final class ApiFactory implements b.a.a_2<ShopRepository> {
  private final ApiModule apiModule;

  private final d.a.a_2<Application> applicationProvider;

  public ApiFactory(ApiModule apiModule, d.a.a_2<Application> applicationProvider) {
    assert apiModule != null;
    this.apiModule = apiModule;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ShopRepository a() {
    return provideApi();
  }

  public static b.a.a_2<ShopRepository> create(ApiModule apiModule,
      d.a.a_2<Application> applicationProvider) {
    return new ApiFactory(apiModule, applicationProvider);
  }

  /**
   * Proxies {@link ApiModule#provideApi(Application)}.
   */
  public ShopRepository provideApi() {
    // The Application is fetched from its provider on every call. A null repository fails here
    // rather than at first use.
    ShopRepository api = apiModule.provideApi(applicationProvider.a());
    if (api == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return api;
  }
}
