/*
 * Builds EpisodePageViewModel objects from a single provider of the episode list use case.
 * create() and the constructor only store that provider; the use case is fetched from it later,
 * when get() runs.
 */
package app.factory;

import app.data.remote.ApiRepository;
import app.usecase.ListLoadUseCase;
import com.app.data.model.NMEpisodeModel;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class EpisodeDataFactory implements Factory<EpisodePageViewModel> {
    public final Provider<ListLoadUseCase<NMEpisodeModel, ApiRepository>> episodeSource;

    public EpisodeDataFactory(Provider<ListLoadUseCase<NMEpisodeModel, ApiRepository>> episodeSource) {
        this.episodeSource = episodeSource;
    }

    public static EpisodeDataFactory create(
            Provider<ListLoadUseCase<NMEpisodeModel, ApiRepository>> episodeSource) {
        return new EpisodeDataFactory(episodeSource);
    }

    public static EpisodePageViewModel newInstance(
            ListLoadUseCase<NMEpisodeModel, ApiRepository> episodeSource) {
        return new EpisodePageViewModel(episodeSource);
    }

    @Override
    public EpisodePageViewModel get() {
        // Every call constructs a new view model, and a null provider given at construction shows
        // up here as a NullPointerException.
        return newInstance(episodeSource.get());
    }
}
