/*
 * Supplies BaseXVidUseCase objects through the dagger Factory interface. Each get() asks the
 * stored provider for a VideoLinkResolver and passes it to newInstance, which calls the
 * constructor. create() wraps a provider without calling it.
 */
package usecase;

import app.usecase.*;

import javax.inject.Provider;

import app.extractor.VideoLinkResolver;

import dagger.internal.Factory;

public final class BaseXVidUseCaseFactory implements Factory<BaseXVidUseCase> {
  public final Provider<VideoLinkResolver> videoLinkResolverProvider;

  public BaseXVidUseCaseFactory(Provider<VideoLinkResolver> videoLinkResolverProvider) {
    this.videoLinkResolverProvider = videoLinkResolverProvider;
  }

  @Override
  public BaseXVidUseCase get() {
    return newInstance(videoLinkResolverProvider.get());
  }

  public static BaseXVidUseCaseFactory create(Provider<VideoLinkResolver> videoLinkResolverProvider) {
    return new BaseXVidUseCaseFactory(videoLinkResolverProvider);
  }

  public static BaseXVidUseCase newInstance(VideoLinkResolver videoLinkResolver) {
    return new BaseXVidUseCase(videoLinkResolver);
  }
}
