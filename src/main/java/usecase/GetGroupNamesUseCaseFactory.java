/*
 * Supplies GetGroupNamesUseCase objects for dagger. get() asks the stored provider for Analytics
 * on every call and passes it to newInstance, which calls the constructor; create() only wraps the
 * provider.
 */
package usecase;

import app.usecase.*;

import javax.inject.Provider;

import app.analytics.Analytics;

import dagger.internal.Factory;

public final class GetGroupNamesUseCaseFactory implements Factory<GetGroupNamesUseCase> {
  public final Provider<Analytics> analyticsProvider;

  public GetGroupNamesUseCaseFactory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public GetGroupNamesUseCase get() {
    return newInstance(analyticsProvider.get());
  }

  public static GetGroupNamesUseCaseFactory create(Provider<Analytics> analyticsProvider) {
    return new GetGroupNamesUseCaseFactory(analyticsProvider);
  }

  public static GetGroupNamesUseCase newInstance(Analytics analytics) {
    return new GetGroupNamesUseCase(analytics);
  }
}
