/*
 * Yields the NetworkAPI implementation by handing the Retrofit from its provider to
 * NetModule.provideNetworkApi, which calls retrofit.create. DaggerAppComponent wraps it in a
 * scoped provider, so the implementation is created once.
 */
package io.dalvaria.Shopshopme.di;

import io.dalvaria.Shopshopme.api.network.NetworkAPI;

public final class NetworkApiFactory implements dagger.internal.Factory<NetworkAPI> {
  private final NetModule netModule;

  private final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

  /**
   * These asserts act only with assertions enabled. Otherwise a null provider is stored and fails
   * on the first get().
   */
  public NetworkApiFactory(NetModule netModule, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    assert netModule != null;
    this.netModule = netModule;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NetworkAPI get() {
    return provideNetworkApi();
  }

  public static dagger.internal.Factory<NetworkAPI> create(NetModule netModule, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    return new NetworkApiFactory(netModule, retrofitProvider);
  }

  /**
   * Proxies {@link NetModule#provideNetworkApi(retrofit2.Retrofit)}.
   */
  public NetworkAPI provideNetworkApi() {
    // retrofitProvider.get() runs before the module call. A null result throws instead of being
    // returned.
    NetworkAPI api = netModule.provideNetworkApi(retrofitProvider.get());
    if (api == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return api;
  }
}
