package io.dalvaria.Shopshopme.di;

import android.app.Application;

import io.dalvaria.Shopshopme.api.SessionManager;

/**
 * Supplies SessionManager by delegating to SessionModule. a() forwards to provideSession().
 */
public final class SessionModuleFactory implements b.a.a_2<SessionManager> {
  private final SessionModule sessionModule;

  private final d.a.a_2<Application> applicationProvider;

  /**
   * These asserts run only when assertions are enabled. Otherwise a null argument is stored and
   * fails on the first a() call.
   */
  public SessionModuleFactory(SessionModule sessionModule,
      d.a.a_2<Application> applicationProvider) {
    assert sessionModule != null;
    this.sessionModule = sessionModule;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SessionManager a() {
    return provideSession();
  }

  public static b.a.a_2<SessionManager> create(SessionModule sessionModule,
      d.a.a_2<Application> applicationProvider) {
    return new SessionModuleFactory(sessionModule, applicationProvider);
  }

  /**
   * Proxies {@link SessionModule#provideSession(Application)}.
   */
  public SessionManager provideSession() {
    // A null SessionManager throws here, so this factory never yields null.
    SessionManager session = sessionModule.provideSession(applicationProvider.a());
    if (session == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return session;
  }
}
