/*
 * Supplies CheckBundleExistsUseCase objects for dagger. The Analytics provider is not called until
 * get(), which then builds a new use case through newInstance on each call; create() only stores
 * the provider.
 */
package usecase;

import app.usecase.*;

import javax.inject.Provider;

import app.analytics.Analytics;

import dagger.internal.Factory;

public final class CheckBundleExistsUseCaseFactory implements Factory<CheckBundleExistsUseCase> {
  public final Provider<Analytics> analyticsProvider;

  public CheckBundleExistsUseCaseFactory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CheckBundleExistsUseCase get() {
    return newInstance(analyticsProvider.get());
  }

  public static CheckBundleExistsUseCaseFactory create(Provider<Analytics> analyticsProvider) {
    return new CheckBundleExistsUseCaseFactory(analyticsProvider);
  }

  public static CheckBundleExistsUseCase newInstance(Analytics analytics) {
    return new CheckBundleExistsUseCase(analytics);
  }
}
