package io.dalvaria.Shopshopme;

import io.dalvaria.Shopshopme.api.FavouritesRepository;

/**
 * Fills IntroActivity's favourites manager after the parent injector has run.
 */
public final class IntroActivityMembersInjector implements dagger.MembersInjector<IntroActivity> {
    private final dagger.MembersInjector<IntroActivity> parentInjector;
    private final javax.inject.Provider<FavouritesRepository> sessionManagerProvider;

    public IntroActivityMembersInjector(dagger.MembersInjector<IntroActivity> parentInjector,
                                        javax.inject.Provider<FavouritesRepository> sessionManagerProvider) {
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    public static dagger.MembersInjector<IntroActivity> create(
            dagger.MembersInjector<IntroActivity> parentInjector,
            javax.inject.Provider<FavouritesRepository> sessionManagerProvider) {
        return new IntroActivityMembersInjector(parentInjector, sessionManagerProvider);
    }

    @Override
    public void injectMembers(IntroActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        parentInjector.injectMembers(instance);
        instance.sessionManager = sessionManagerProvider.get();
    }
}
