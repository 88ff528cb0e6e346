/*
 * Supplies SaveBundleUseCase objects for dagger. get() pulls Analytics from the stored provider on
 * every call and builds a new use case through newInstance; create() only wraps the provider.
 */
package usecase;

import app.usecase.*;

import javax.inject.Provider;

import app.analytics.Analytics;

import dagger.internal.Factory;

public final class SaveBundleUseCaseFactory implements Factory<SaveBundleUseCase> {
  public final Provider<Analytics> analyticsProvider;

  public SaveBundleUseCaseFactory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SaveBundleUseCase get() {
    return newInstance(analyticsProvider.get());
  }

  public static SaveBundleUseCaseFactory create(Provider<Analytics> analyticsProvider) {
    return new SaveBundleUseCaseFactory(analyticsProvider);
  }

  public static SaveBundleUseCase newInstance(Analytics analytics) {
    return new SaveBundleUseCase(analytics);
  }
}
