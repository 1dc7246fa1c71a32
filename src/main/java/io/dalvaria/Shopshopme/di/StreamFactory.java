/*
 * Supplies TrendingProductsService by passing the Application from its provider to
 * StreamModule.provideStreamApi, and rejects a null result. Each call there rereads
 * test.properties and builds a new HTTP client and Retrofit instance, so DaggerAppComponent's
 * scoped wrapper is what keeps one service per component.
 */
package io.dalvaria.Shopshopme.di;

import android.app.Application;

import io.dalvaria.Shopshopme.api.favourites.TrendingProductsService;

public final class StreamFactory implements dagger.internal.Factory<TrendingProductsService> {
  private final StreamModule streamModule;

  private final javax.inject.Provider<Application> applicationProvider;

  /**
   * These asserts run only when assertions are enabled. Without them, a null module fails at the
   * first get() call.
   */
  public StreamFactory(StreamModule streamModule, javax.inject.Provider<Application> applicationProvider) {
    assert streamModule != null;
    this.streamModule = streamModule;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TrendingProductsService get() {
    return provideStreamApi();
  }

  public static dagger.internal.Factory<TrendingProductsService> create(StreamModule streamModule,
      javax.inject.Provider<Application> applicationProvider) {
    return new StreamFactory(streamModule, applicationProvider);
  }

  /**
   * Proxies {@link StreamModule#provideStreamApi(Application)}.
   */
  public TrendingProductsService provideStreamApi() {
    // A RuntimeException from a failed properties read in StreamModule propagates unchanged
    // through this call and through get().
    TrendingProductsService service = streamModule.provideStreamApi(applicationProvider.get());
    if (service == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return service;
  }
}
