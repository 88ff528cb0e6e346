package app.factory;

import app.usecase.ClearCacheUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Supplies InitCacheViewModel. Its only dependency is the ClearCacheUseCase held in configSource.
 */
public final class ConfigFactory implements Factory<InitCacheViewModel> {
    public final Provider<ClearCacheUseCase> configSource;

    public ConfigFactory(Provider<ClearCacheUseCase> configSource) {
        this.configSource = configSource;
    }

    public static ConfigFactory create(Provider<ClearCacheUseCase> configSource) {
        return new ConfigFactory(configSource);
    }

    /**
     * Builds the view model from an already resolved use case. It must match the
     * InitCacheViewModel constructor.
     */
    public static InitCacheViewModel newInstance(ClearCacheUseCase clearCacheUseCase) {
        return new InitCacheViewModel(clearCacheUseCase);
    }

    @Override
    public InitCacheViewModel get() {
        return newInstance(configSource.get());
    }
}
