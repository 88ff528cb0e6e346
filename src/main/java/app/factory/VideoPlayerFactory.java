package app.factory;

import app.analytics.Analytics;
import app.usecase.FavoriteVideoUseCase;
import app.usecase.GetGroupNamesUseCase;
import app.usecase.ListLoadUseCase;
import com.app.data.model.NMVideoModel;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Supplies PackageViewModel from group names, a video page source typed over Analytics, and the
 * favorite use case in settings.
 */
public final class VideoPlayerFactory implements Factory<PackageViewModel> {
    public final Provider<GetGroupNamesUseCase> playerSource;

    public final Provider<ListLoadUseCase<NMVideoModel, Analytics>> videoSource;

    public final Provider<FavoriteVideoUseCase> settings;

    public VideoPlayerFactory(Provider<GetGroupNamesUseCase> playerSource,
            Provider<ListLoadUseCase<NMVideoModel, Analytics>> videoSource,
            Provider<FavoriteVideoUseCase> settings) {
        this.playerSource = playerSource;
        this.videoSource = videoSource;
        this.settings = settings;
    }

    public static VideoPlayerFactory create(Provider<GetGroupNamesUseCase> playerSource,
            Provider<ListLoadUseCase<NMVideoModel, Analytics>> videoSource,
            Provider<FavoriteVideoUseCase> settings) {
        return new VideoPlayerFactory(playerSource, videoSource, settings);
    }

    /**
     * The order is group-names use case, page source, then settings, matching the PackageViewModel
     * constructor.
     */
    public static PackageViewModel newInstance(GetGroupNamesUseCase playerSource,
            ListLoadUseCase<NMVideoModel, Analytics> videoSource, FavoriteVideoUseCase settings) {
        return new PackageViewModel(playerSource, videoSource, settings);
    }

    @Override
    public PackageViewModel get() {
        // Resolves all three providers per call, in constructor order. A failure in any one aborts
        // creation of the view model.
        return newInstance(playerSource.get(), videoSource.get(), settings.get());
    }
}
