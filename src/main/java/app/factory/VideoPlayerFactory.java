/*
 * Builds PackageViewModel from three providers: GetGroupNamesUseCase, a video list use case typed
 * with Analytics instead of ApiRepository, and the FavoriteVideoUseCase in settings. The
 * constructor and create() only store them. get() resolves each provider in that order and passes
 * the results to newInstance, which invokes the PackageViewModel constructor.
 */
package app.factory;

import app.analytics.Analytics;
import app.usecase.FavoriteVideoUseCase;
import app.usecase.GetGroupNamesUseCase;
import app.usecase.ListLoadUseCase;
import com.app.data.model.NMVideoModel;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class VideoPlayerFactory implements Factory<PackageViewModel> {
    public final Provider<GetGroupNamesUseCase> groupNamesSource;

    /**
     * This type differs from the video list providers in the other factories, so a provider of the
     * ApiRepository variant cannot be supplied here.
     */
    public final Provider<ListLoadUseCase<NMVideoModel, Analytics>> videoSource;

    public final Provider<FavoriteVideoUseCase> settings;

    public VideoPlayerFactory(Provider<GetGroupNamesUseCase> groupNamesSource,
            Provider<ListLoadUseCase<NMVideoModel, Analytics>> videoSource,
            Provider<FavoriteVideoUseCase> settings) {
        this.groupNamesSource = groupNamesSource;
        this.videoSource = videoSource;
        this.settings = settings;
    }

    public static VideoPlayerFactory create(Provider<GetGroupNamesUseCase> groupNamesSource,
            Provider<ListLoadUseCase<NMVideoModel, Analytics>> videoSource,
            Provider<FavoriteVideoUseCase> settings) {
        return new VideoPlayerFactory(groupNamesSource, videoSource, settings);
    }

    public static PackageViewModel newInstance(GetGroupNamesUseCase groupNamesSource,
            ListLoadUseCase<NMVideoModel, Analytics> videoSource, FavoriteVideoUseCase settings) {
        return new PackageViewModel(groupNamesSource, videoSource, settings);
    }

    @Override
    public PackageViewModel get() {
        return newInstance(groupNamesSource.get(), videoSource.get(), settings.get());
    }
}
