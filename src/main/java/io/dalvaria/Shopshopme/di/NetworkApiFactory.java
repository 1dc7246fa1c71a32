package io.dalvaria.Shopshopme.di;

import io.dalvaria.Shopshopme.api.network.NetworkAPI;

/**
 * Supplies NetworkAPI from NetModule, taking a fresh value from retrofitProvider on each call.
 */
public final class NetworkApiFactory implements b.a.a_2<NetworkAPI> {
  private final NetModule netModule;

  private final d.a.a_2<i.l> retrofitProvider;

  public NetworkApiFactory(NetModule netModule, d.a.a_2<i.l> retrofitProvider) {
    assert netModule != null;
    this.netModule = netModule;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NetworkAPI a() {
    return provideNetworkApi();
  }

  public static b.a.a_2<NetworkAPI> create(NetModule netModule, d.a.a_2<i.l> retrofitProvider) {
    return new NetworkApiFactory(netModule, retrofitProvider);
  }

  /**
   * Proxies {@link NetModule#provideNetworkApi(i.l)}.
   */
  public NetworkAPI provideNetworkApi() {
    // retrofitProvider.a() runs before the module call. A null result throws instead of being
    // returned.
    NetworkAPI api = netModule.provideNetworkApi(retrofitProvider.a());
    if (api == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return api;
  }
}
