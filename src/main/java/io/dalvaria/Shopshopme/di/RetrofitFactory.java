package io.dalvaria.Shopshopme.di;

import android.app.Application;

/**
 * Supplies the l instance from NetModule. Each call reaches provideRetrofit, which reads
 * test.properties again.
 */
public final class RetrofitFactory implements b.a.a_2<i.l> {
  private final NetModule netModule;

  private final d.a.a_2<Application> applicationProvider;

  public RetrofitFactory(NetModule netModule, d.a.a_2<Application> applicationProvider) {
    assert netModule != null;
    this.netModule = netModule;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public i.l a() {
    return provideRetrofit();
  }

  public static b.a.a_2<i.l> create(NetModule netModule, d.a.a_2<Application> applicationProvider) {
    return new RetrofitFactory(netModule, applicationProvider);
  }

  /**
   * Proxies {@link NetModule#provideRetrofit(Application)}.
   */
  public i.l provideRetrofit() {
    // A RuntimeException from a missing properties asset propagates out of here. A null result
    // throws NullPointerException.
    i.l retrofit = netModule.provideRetrofit(applicationProvider.a());
    if (retrofit == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return retrofit;
  }
}
