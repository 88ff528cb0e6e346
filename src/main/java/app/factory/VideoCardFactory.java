/*
 * Builds RelatedVideoPageViewModel from a video list use case and the FavoriteVideoUseCase, both
 * supplied through providers stored at construction. get() pulls one instance from each and hands
 * them to newInstance in the order the view model constructor expects: list use case first, then
 * favourites.
 */
package app.factory;

import app.data.remote.ApiRepository;
import app.usecase.FavoriteVideoUseCase;
import app.usecase.ListLoadUseCase;
import com.app.data.model.NMVideoModel;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class VideoCardFactory implements Factory<RelatedVideoPageViewModel> {
    public final Provider<ListLoadUseCase<NMVideoModel, ApiRepository>> videoSource;

    public final Provider<FavoriteVideoUseCase> settings;

    public VideoCardFactory(Provider<ListLoadUseCase<NMVideoModel, ApiRepository>> videoSource,
            Provider<FavoriteVideoUseCase> settings) {
        this.videoSource = videoSource;
        this.settings = settings;
    }

    public static VideoCardFactory create(
            Provider<ListLoadUseCase<NMVideoModel, ApiRepository>> videoSource,
            Provider<FavoriteVideoUseCase> settings) {
        return new VideoCardFactory(videoSource, settings);
    }

    public static RelatedVideoPageViewModel newInstance(
            ListLoadUseCase<NMVideoModel, ApiRepository> videoSource, FavoriteVideoUseCase settings) {
        return new RelatedVideoPageViewModel(videoSource, settings);
    }

    @Override
    public RelatedVideoPageViewModel get() {
        // videoSource is resolved before settings on each call, and a new view model is built
        // every time.
        return newInstance(videoSource.get(), settings.get());
    }
}
