/*
 * Supplies VideoPageViewModel, wired to the same two dependency types as the other video
 * factories: a video list use case and the FavoriteVideoUseCase, each held as a provider. get()
 * fetches both and forwards them through newInstance to the view model constructor.
 */
package app.factory;

import app.data.remote.ApiRepository;
import app.usecase.FavoriteVideoUseCase;
import app.usecase.ListLoadUseCase;
import com.app.data.model.NMVideoModel;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class VideoDetailFactory implements Factory<VideoPageViewModel> {
    public final Provider<ListLoadUseCase<NMVideoModel, ApiRepository>> videoSource;

    public final Provider<FavoriteVideoUseCase> settings;

    public VideoDetailFactory(Provider<ListLoadUseCase<NMVideoModel, ApiRepository>> videoSource,
            Provider<FavoriteVideoUseCase> settings) {
        this.videoSource = videoSource;
        this.settings = settings;
    }

    public static VideoDetailFactory create(
            Provider<ListLoadUseCase<NMVideoModel, ApiRepository>> videoSource,
            Provider<FavoriteVideoUseCase> settings) {
        return new VideoDetailFactory(videoSource, settings);
    }

    public static VideoPageViewModel newInstance(
            ListLoadUseCase<NMVideoModel, ApiRepository> videoSource, FavoriteVideoUseCase settings) {
        return new VideoPageViewModel(videoSource, settings);
    }

    @Override
    public VideoPageViewModel get() {
        // A null provider passed to the constructor is not detected until this line dereferences
        // it, which throws a NullPointerException.
        return newInstance(videoSource.get(), settings.get());
    }
}
