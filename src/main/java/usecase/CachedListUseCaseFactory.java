/*
 * Supplies CachedListUseCase objects, each built by get() from the CacheRepository its provider
 * returns at call time. T never touches the repository type, so the caller of create() or
 * newInstance() fixes it.
 */
package usecase;

import app.usecase.*;

import javax.inject.Provider;

import app.data.cache.CacheRepository;

import dagger.internal.Factory;

public final class CachedListUseCaseFactory<T> implements Factory<CachedListUseCase<T>> {
  public final Provider<CacheRepository> cacheRepositoryProvider;

  public CachedListUseCaseFactory(Provider<CacheRepository> cacheRepositoryProvider) {
    this.cacheRepositoryProvider = cacheRepositoryProvider;
  }

  @Override
  public CachedListUseCase<T> get() {
    return newInstance(cacheRepositoryProvider.get());
  }

  public static <T> CachedListUseCaseFactory<T> create(Provider<CacheRepository> cacheRepositoryProvider) {
    return new CachedListUseCaseFactory<T>(cacheRepositoryProvider);
  }

  public static <T> CachedListUseCase<T> newInstance(CacheRepository cacheRepository) {
    return new CachedListUseCase<T>(cacheRepository);
  }
}
