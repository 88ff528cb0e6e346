/*
 * Supplies FavoriteViewModel from the FavoriteVideoUseCase that arrives through the provider
 * stored in settings. get() resolves that provider and newInstance constructs the view model, so
 * every get() returns a distinct FavoriteViewModel.
 */
package app.factory;

import app.usecase.FavoriteVideoUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SettingsFactory implements Factory<FavoriteViewModel> {
    public final Provider<FavoriteVideoUseCase> settings;

    public SettingsFactory(Provider<FavoriteVideoUseCase> settings) {
        this.settings = settings;
    }

    public static SettingsFactory create(Provider<FavoriteVideoUseCase> settings) {
        return new SettingsFactory(settings);
    }

    public static FavoriteViewModel newInstance(FavoriteVideoUseCase favoriteUseCase) {
        return new FavoriteViewModel(favoriteUseCase);
    }

    @Override
    public FavoriteViewModel get() {
        return newInstance(settings.get());
    }
}
