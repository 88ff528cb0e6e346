/*
 * Each get() call resolves clearCacheSource and passes the use case to newInstance, which
 * constructs a new InitCacheViewModel. create() is a static alternative to the constructor, and
 * newInstance can be called directly when a use case is already at hand.
 */
package app.factory;

import app.usecase.ClearCacheUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Supplies InitCacheViewModel. Its only dependency is the ClearCacheUseCase held in clearCacheSource.
 */
public final class ConfigFactory implements Factory<InitCacheViewModel> {
    public final Provider<ClearCacheUseCase> clearCacheSource;

    public ConfigFactory(Provider<ClearCacheUseCase> clearCacheSource) {
        this.clearCacheSource = clearCacheSource;
    }

    public static ConfigFactory create(Provider<ClearCacheUseCase> clearCacheSource) {
        return new ConfigFactory(clearCacheSource);
    }

    public static InitCacheViewModel newInstance(ClearCacheUseCase clearCacheUseCase) {
        return new InitCacheViewModel(clearCacheUseCase);
    }

    @Override
    public InitCacheViewModel get() {
        return newInstance(clearCacheSource.get());
    }
}
