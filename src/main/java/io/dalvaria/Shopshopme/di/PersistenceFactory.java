package io.dalvaria.Shopshopme.di;

import android.app.Application;

import io.dalvaria.Shopshopme.api.storage.RealmStore;

/**
 * Supplies RealmStore through PersistenceModule. get() and providePersistence() are the same call.
 */
public final class PersistenceFactory implements dagger.internal.Factory<RealmStore> {
  private final PersistenceModule persistenceModule;

  private final javax.inject.Provider<Application> applicationProvider;

  /**
   * These asserts check nothing unless assertions are enabled, so a null argument surfaces only
   * when get() first runs.
   */
  public PersistenceFactory(PersistenceModule persistenceModule,
      javax.inject.Provider<Application> applicationProvider) {
    assert persistenceModule != null;
    this.persistenceModule = persistenceModule;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RealmStore get() {
    return providePersistence();
  }

  public static dagger.internal.Factory<RealmStore> create(PersistenceModule persistenceModule,
      javax.inject.Provider<Application> applicationProvider) {
    return new PersistenceFactory(persistenceModule, applicationProvider);
  }

  /**
   * Proxies {@link PersistenceModule#providePersistence(Application)}.
   */
  public RealmStore providePersistence() {
    // A null store from getInstance is turned into a NullPointerException here.
    RealmStore store = persistenceModule.providePersistence(applicationProvider.get());
    if (store == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return store;
  }
}
