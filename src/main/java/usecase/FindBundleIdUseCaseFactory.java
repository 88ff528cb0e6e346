/*
 * Supplies FindBundleIdUseCase objects for dagger. The Analytics provider is stored by the
 * constructor or create() and only called from get(), which builds a new use case through
 * newInstance each time.
 */
package usecase;

import app.usecase.*;

import javax.inject.Provider;

import app.analytics.Analytics;

import dagger.internal.Factory;

public final class FindBundleIdUseCaseFactory implements Factory<FindBundleIdUseCase> {
  public final Provider<Analytics> analyticsProvider;

  public FindBundleIdUseCaseFactory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public FindBundleIdUseCase get() {
    return newInstance(analyticsProvider.get());
  }

  public static FindBundleIdUseCaseFactory create(Provider<Analytics> analyticsProvider) {
    return new FindBundleIdUseCaseFactory(analyticsProvider);
  }

  public static FindBundleIdUseCase newInstance(Analytics analytics) {
    return new FindBundleIdUseCase(analytics);
  }
}
