/*
 * Supplies SeriesPageViewModel to Dagger. It holds one provider of the series list use case, and
 * get() resolves it and delegates to newInstance, which simply invokes the view model constructor.
 */
package app.factory;

import app.data.remote.ApiRepository;
import app.usecase.ListLoadUseCase;
import com.app.data.model.NMSeriesModel;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SeriesDataFactory implements Factory<SeriesPageViewModel> {
    public final Provider<ListLoadUseCase<NMSeriesModel, ApiRepository>> seriesSource;

    public SeriesDataFactory(Provider<ListLoadUseCase<NMSeriesModel, ApiRepository>> seriesSource) {
        this.seriesSource = seriesSource;
    }

    public static SeriesDataFactory create(
            Provider<ListLoadUseCase<NMSeriesModel, ApiRepository>> seriesSource) {
        return new SeriesDataFactory(seriesSource);
    }

    /**
     * This method is static, so it needs no factory instance; callers that already hold a use case
     * can build the view model directly.
     */
    public static SeriesPageViewModel newInstance(
            ListLoadUseCase<NMSeriesModel, ApiRepository> seriesSource) {
        return new SeriesPageViewModel(seriesSource);
    }

    @Override
    public SeriesPageViewModel get() {
        return newInstance(seriesSource.get());
    }
}
