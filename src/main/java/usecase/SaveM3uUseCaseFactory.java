/*
 * Supplies SaveM3uUseCase objects that need an AdsClient and Analytics. Both providers are held by
 * the constructor and called only in get(), which passes their results to newInstance.
 */
package usecase;

import app.usecase.*;

import javax.inject.Provider;

import app.analytics.Analytics;

import dagger.internal.Factory;

import app.ads.AdsClient;

public final class SaveM3uUseCaseFactory implements Factory<SaveM3uUseCase> {
  public final Provider<AdsClient> adsClientProvider;

  public final Provider<Analytics> analyticsProvider;

  public SaveM3uUseCaseFactory(Provider<AdsClient> adsClientProvider, Provider<Analytics> analyticsProvider) {
    this.adsClientProvider = adsClientProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SaveM3uUseCase get() {
    // The ads client is fetched before analytics, matching the parameter order of newInstance and
    // the use case constructor.
    return newInstance(adsClientProvider.get(), analyticsProvider.get());
  }

  public static SaveM3uUseCaseFactory create(Provider<AdsClient> adsClientProvider, Provider<Analytics> analyticsProvider) {
    return new SaveM3uUseCaseFactory(adsClientProvider, analyticsProvider);
  }

  public static SaveM3uUseCase newInstance(AdsClient adsClient, Analytics analytics) {
    return new SaveM3uUseCase(adsClient, analytics);
  }
}
