/*
 * Hands the application held by AppModule to the dependency graph. Each get() asks the module
 * again and turns a null answer into a NullPointerException instead of returning it.
 */
package io.dalvaria.Shopshopme.di;

import android.app.Application;

/**
 * Supplies the Application held by AppModule.
 */
public final class AppModule_GetApplicationFactory implements dagger.internal.Factory<Application> {
  private final AppModule module;

  public AppModule_GetApplicationFactory(AppModule module) {
    // The assert runs only when assertions are enabled, so otherwise a null module fails only at
    // the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Application get() {
    Application application = module.getApplication();
    if (application == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return application;
  }

  public static dagger.internal.Factory<Application> create(AppModule module) {
    return new AppModule_GetApplicationFactory(module);
  }
}
