package io.dalvaria.Shopshopme.di;

import android.app.Application;

import io.dalvaria.Shopshopme.api.persistence.RealmStore;

/**
 * Supplies RealmStore through PersistenceModule. a() and providePersistence() are the same call.
 */
public final class PersistenceFactory implements b.a.a_2<RealmStore> {
  private final PersistenceModule persistenceModule;

  private final d.a.a_2<Application> applicationProvider;

  /**
   * These asserts check nothing unless assertions are enabled, so a null argument surfaces only
   * when a() first runs.
   */
  public PersistenceFactory(PersistenceModule persistenceModule,
      d.a.a_2<Application> applicationProvider) {
    assert persistenceModule != null;
    this.persistenceModule = persistenceModule;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RealmStore a() {
    return providePersistence();
  }

  public static b.a.a_2<RealmStore> create(PersistenceModule persistenceModule,
      d.a.a_2<Application> applicationProvider) {
    return new PersistenceFactory(persistenceModule, applicationProvider);
  }

  /**
   * Proxies {@link PersistenceModule#providePersistence(Application)}.
   */
  public RealmStore providePersistence() {
    // A null store from getInstance is turned into a NullPointerException here.
    RealmStore store = persistenceModule.providePersistence(applicationProvider.a());
    if (store == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return store;
  }
}
