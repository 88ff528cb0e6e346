/*
 * Supplies ClearCacheUseCase objects that need three dependencies. The constructor only stores the
 * providers; each get() calls all three at that moment and hands the results to newInstance.
 * create() and newInstance are static routes to the same constructors.
 */
package usecase;

import app.usecase.*;

import javax.inject.Provider;

import app.data.cache.CacheRepository;

import app.analytics.Analytics;

import dagger.internal.Factory;

import app.data.local.PreferenceStore;

public final class ClearCacheUseCaseFactory implements Factory<ClearCacheUseCase> {
  public final Provider<CacheRepository> cacheRepositoryProvider;

  public final Provider<PreferenceStore> preferenceStoreProvider;

  public final Provider<Analytics> analyticsProvider;

  public ClearCacheUseCaseFactory(
      Provider<CacheRepository> cacheRepositoryProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<Analytics> analyticsProvider) {
    this.cacheRepositoryProvider = cacheRepositoryProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ClearCacheUseCase get() {
    // The three providers are called left to right in constructor parameter order (cache
    // repository, preference store, analytics), matching the order newInstance expects.
    return newInstance(cacheRepositoryProvider.get(), preferenceStoreProvider.get(), analyticsProvider.get());
  }

  public static ClearCacheUseCaseFactory create(
      Provider<CacheRepository> cacheRepositoryProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<Analytics> analyticsProvider) {
    return new ClearCacheUseCaseFactory(cacheRepositoryProvider, preferenceStoreProvider, analyticsProvider);
  }

  public static ClearCacheUseCase newInstance(CacheRepository cacheRepository, PreferenceStore preferenceStore,
      Analytics analytics) {
    return new ClearCacheUseCase(cacheRepository, preferenceStore, analytics);
  }
}
