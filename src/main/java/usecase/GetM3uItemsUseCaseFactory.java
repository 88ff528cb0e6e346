/*
 * Supplies GetM3uItemsUseCase objects for dagger. The AdsClient provider is called only inside
 * get(), once per call, and its result goes to newInstance; create() stores the provider unused.
 */
package usecase;

import app.usecase.*;

import javax.inject.Provider;

import app.ads.AdsClient;

import dagger.internal.Factory;

public final class GetM3uItemsUseCaseFactory implements Factory<GetM3uItemsUseCase> {
  public final Provider<AdsClient> adsClientProvider;

  public GetM3uItemsUseCaseFactory(Provider<AdsClient> adsClientProvider) {
    this.adsClientProvider = adsClientProvider;
  }

  @Override
  public GetM3uItemsUseCase get() {
    return newInstance(adsClientProvider.get());
  }

  public static GetM3uItemsUseCaseFactory create(Provider<AdsClient> adsClientProvider) {
    return new GetM3uItemsUseCaseFactory(adsClientProvider);
  }

  public static GetM3uItemsUseCase newInstance(AdsClient adsClient) {
    return new GetM3uItemsUseCase(adsClient);
  }
}
