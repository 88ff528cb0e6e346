/*
 * Produces CategoryViewModel, not CategoryPageViewModel, from a provider of the video list use
 * case and a provider of the FavoriteVideoUseCase. Construction only stores both providers. get()
 * resolves them, and newInstance passes them on to the view model constructor unchanged.
 */
package app.factory;

import app.data.remote.ApiRepository;
import app.usecase.FavoriteVideoUseCase;
import app.usecase.ListLoadUseCase;
import com.app.data.model.NMVideoModel;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class VideoDataFactory implements Factory<CategoryViewModel> {
    public final Provider<ListLoadUseCase<NMVideoModel, ApiRepository>> videoSource;

    public final Provider<FavoriteVideoUseCase> settings;

    public VideoDataFactory(Provider<ListLoadUseCase<NMVideoModel, ApiRepository>> videoSource,
            Provider<FavoriteVideoUseCase> settings) {
        this.videoSource = videoSource;
        this.settings = settings;
    }

    public static VideoDataFactory create(
            Provider<ListLoadUseCase<NMVideoModel, ApiRepository>> videoSource,
            Provider<FavoriteVideoUseCase> settings) {
        return new VideoDataFactory(videoSource, settings);
    }

    public static CategoryViewModel newInstance(
            ListLoadUseCase<NMVideoModel, ApiRepository> videoSource, FavoriteVideoUseCase settings) {
        return new CategoryViewModel(videoSource, settings);
    }

    @Override
    public CategoryViewModel get() {
        // The view model is constructed inside newInstance, so each call returns a separate
        // CategoryViewModel, even when the providers hand back shared use cases.
        return newInstance(videoSource.get(), settings.get());
    }
}
