package io.dalvaria.Shopshopme.di;

import android.app.Application;

import io.dalvaria.Shopshopme.api.FavouritesRepository;

/**
 * Supplies FavouritesRepository by delegating to SessionModule. get() forwards to provideSession().
 */
public final class SessionModuleFactory implements dagger.internal.Factory<FavouritesRepository> {
  private final SessionModule sessionModule;

  private final javax.inject.Provider<Application> applicationProvider;

  /**
   * These asserts run only when assertions are enabled. Otherwise a null argument is stored and
   * fails on the first get() call.
   */
  public SessionModuleFactory(SessionModule sessionModule,
      javax.inject.Provider<Application> applicationProvider) {
    assert sessionModule != null;
    this.sessionModule = sessionModule;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FavouritesRepository get() {
    return provideSession();
  }

  public static dagger.internal.Factory<FavouritesRepository> create(SessionModule sessionModule,
      javax.inject.Provider<Application> applicationProvider) {
    return new SessionModuleFactory(sessionModule, applicationProvider);
  }

  /**
   * Proxies {@link SessionModule#provideSession(Application)}.
   */
  public FavouritesRepository provideSession() {
    // A null FavouritesRepository throws here, so this factory never yields null.
    FavouritesRepository session = sessionModule.provideSession(applicationProvider.get());
    if (session == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return session;
  }
}
