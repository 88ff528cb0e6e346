/*
 * Supplies SubmitLinkUseCase objects for dagger. The ApiRepository provider is stored by the
 * constructor or create() and called only from get(), which builds a new use case through
 * newInstance on each call.
 */
package usecase;

import app.usecase.*;

import javax.inject.Provider;

import app.data.remote.ApiRepository;

import dagger.internal.Factory;

public final class SubmitLinkUseCaseFactory implements Factory<SubmitLinkUseCase> {
  public final Provider<ApiRepository> apiRepositoryProvider;

  public SubmitLinkUseCaseFactory(Provider<ApiRepository> apiRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public SubmitLinkUseCase get() {
    return newInstance(apiRepositoryProvider.get());
  }

  public static SubmitLinkUseCaseFactory create(Provider<ApiRepository> apiRepositoryProvider) {
    return new SubmitLinkUseCaseFactory(apiRepositoryProvider);
  }

  public static SubmitLinkUseCase newInstance(ApiRepository apiRepository) {
    return new SubmitLinkUseCase(apiRepository);
  }
}
