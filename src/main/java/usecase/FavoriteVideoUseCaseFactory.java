/*
 * Supplies FavoriteVideoUseCase objects for dagger. get() pulls a CacheRepository from its
 * provider on every call and builds a new use case through newInstance. create() stores the
 * provider without calling it.
 */
package usecase;

import app.usecase.*;

import javax.inject.Provider;

import app.data.cache.CacheRepository;

import dagger.internal.Factory;

public final class FavoriteVideoUseCaseFactory implements Factory<FavoriteVideoUseCase> {
  public final Provider<CacheRepository> cacheRepositoryProvider;

  public FavoriteVideoUseCaseFactory(Provider<CacheRepository> cacheRepositoryProvider) {
    this.cacheRepositoryProvider = cacheRepositoryProvider;
  }

  @Override
  public FavoriteVideoUseCase get() {
    return newInstance(cacheRepositoryProvider.get());
  }

  public static FavoriteVideoUseCaseFactory create(Provider<CacheRepository> cacheRepositoryProvider) {
    return new FavoriteVideoUseCaseFactory(cacheRepositoryProvider);
  }

  public static FavoriteVideoUseCase newInstance(CacheRepository cacheRepository) {
    return new FavoriteVideoUseCase(cacheRepository);
  }
}
