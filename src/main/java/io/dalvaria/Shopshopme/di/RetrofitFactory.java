/*
 * Produces the Retrofit client by passing the Application from its provider into
 * NetModule.provideRetrofit, and rejects a null result. DaggerAppComponent hands it to a
 * ScopedProvider, which confines the property-file read to the first get().
 */
package io.dalvaria.Shopshopme.di;

import android.app.Application;

/**
 * Supplies the Retrofit instance from NetModule. Each call reaches provideRetrofit, which reads
 * test.properties again.
 */
public final class RetrofitFactory implements dagger.internal.Factory<retrofit2.Retrofit> {
  private final NetModule netModule;

  private final javax.inject.Provider<Application> applicationProvider;

  public RetrofitFactory(NetModule netModule, javax.inject.Provider<Application> applicationProvider) {
    // These asserts check only with assertions enabled. Otherwise a null module is stored and
    // fails on the first get().
    assert netModule != null;
    this.netModule = netModule;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public retrofit2.Retrofit get() {
    return provideRetrofit();
  }

  public static dagger.internal.Factory<retrofit2.Retrofit> create(NetModule netModule, javax.inject.Provider<Application> applicationProvider) {
    return new RetrofitFactory(netModule, applicationProvider);
  }

  /**
   * Proxies {@link NetModule#provideRetrofit(Application)}.
   */
  public retrofit2.Retrofit provideRetrofit() {
    // A RuntimeException from a failed asset read in NetModule passes straight through this call
    // and through get().
    retrofit2.Retrofit retrofit = netModule.provideRetrofit(applicationProvider.get());
    if (retrofit == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return retrofit;
  }
}
