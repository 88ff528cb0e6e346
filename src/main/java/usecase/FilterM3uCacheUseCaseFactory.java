/*
 * Supplies FilterM3uCacheUseCase objects that need both a CacheRepository and an ApiRepository.
 * get() calls each provider when invoked and passes the results to newInstance; the constructor
 * and create() only store the providers.
 */
package usecase;

import app.usecase.*;

import javax.inject.Provider;

import app.data.remote.ApiRepository;

import app.data.cache.CacheRepository;

import dagger.internal.Factory;

public final class FilterM3uCacheUseCaseFactory implements Factory<FilterM3uCacheUseCase> {
  public final Provider<CacheRepository> cacheRepositoryProvider;

  public final Provider<ApiRepository> apiRepositoryProvider;

  public FilterM3uCacheUseCaseFactory(Provider<CacheRepository> cacheRepositoryProvider, Provider<ApiRepository> apiRepositoryProvider) {
    this.cacheRepositoryProvider = cacheRepositoryProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public FilterM3uCacheUseCase get() {
    // The cache repository is taken first and the API repository second, the same order as the
    // newInstance parameters.
    return newInstance(cacheRepositoryProvider.get(), apiRepositoryProvider.get());
  }

  public static FilterM3uCacheUseCaseFactory create(Provider<CacheRepository> cacheRepositoryProvider,
      Provider<ApiRepository> apiRepositoryProvider) {
    return new FilterM3uCacheUseCaseFactory(cacheRepositoryProvider, apiRepositoryProvider);
  }

  public static FilterM3uCacheUseCase newInstance(CacheRepository cacheRepository, ApiRepository apiRepository) {
    return new FilterM3uCacheUseCase(cacheRepository, apiRepository);
  }
}
