/*
 * Creates FavoriteVideoPageViewModel objects from two providers: one for the video list use case
 * and one for the FavoriteVideoUseCase stored as settings. Nothing is resolved at construction.
 * Each get() asks both providers for an instance and passes the pair to newInstance.
 */
package app.factory;

import app.data.remote.ApiRepository;
import app.usecase.FavoriteVideoUseCase;
import app.usecase.ListLoadUseCase;
import com.app.data.model.NMVideoModel;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class VideoItemFactory implements Factory<FavoriteVideoPageViewModel> {
    public final Provider<ListLoadUseCase<NMVideoModel, ApiRepository>> videoSource;

    public final Provider<FavoriteVideoUseCase> settings;

    public VideoItemFactory(Provider<ListLoadUseCase<NMVideoModel, ApiRepository>> videoSource,
            Provider<FavoriteVideoUseCase> settings) {
        this.videoSource = videoSource;
        this.settings = settings;
    }

    public static VideoItemFactory create(Provider<ListLoadUseCase<NMVideoModel, ApiRepository>> videoSource,
            Provider<FavoriteVideoUseCase> settings) {
        return new VideoItemFactory(videoSource, settings);
    }

    /**
     * Argument order matches the FavoriteVideoPageViewModel constructor. This method adds no
     * logic, so any change to that constructor must be mirrored here and in get().
     */
    public static FavoriteVideoPageViewModel newInstance(ListLoadUseCase<NMVideoModel, ApiRepository> videoSource,
                                                         FavoriteVideoUseCase settings) {
        return new FavoriteVideoPageViewModel(videoSource, settings);
    }

    @Override
    public FavoriteVideoPageViewModel get() {
        return newInstance(videoSource.get(), settings.get());
    }
}
