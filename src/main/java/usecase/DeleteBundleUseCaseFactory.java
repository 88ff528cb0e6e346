/*
 * Supplies DeleteBundleUseCase objects built from an Analytics and a PreferenceStore. The
 * providers are stored unused until get(), which calls both and passes their results to
 * newInstance; create() wraps the providers in a new factory.
 */
package usecase;

import app.usecase.*;

import javax.inject.Provider;

import app.analytics.Analytics;

import dagger.internal.Factory;

import app.data.local.PreferenceStore;

public final class DeleteBundleUseCaseFactory implements Factory<DeleteBundleUseCase> {
  public final Provider<Analytics> analyticsProvider;

  public final Provider<PreferenceStore> preferenceStoreProvider;

  public DeleteBundleUseCaseFactory(Provider<Analytics> analyticsProvider, Provider<PreferenceStore> preferenceStoreProvider) {
    this.analyticsProvider = analyticsProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public DeleteBundleUseCase get() {
    // Analytics is fetched before the preference store because both newInstance and the use case
    // constructor take it first.
    return newInstance(analyticsProvider.get(), preferenceStoreProvider.get());
  }

  public static DeleteBundleUseCaseFactory create(Provider<Analytics> analyticsProvider, Provider<PreferenceStore> preferenceStoreProvider) {
    return new DeleteBundleUseCaseFactory(analyticsProvider, preferenceStoreProvider);
  }

  public static DeleteBundleUseCase newInstance(Analytics analytics, PreferenceStore preferenceStore) {
    return new DeleteBundleUseCase(analytics, preferenceStore);
  }
}
