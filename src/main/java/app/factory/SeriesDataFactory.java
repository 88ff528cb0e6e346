package app.factory;

import app.data.remote.ApiRepository;
import app.usecase.PageSource;
import com.app.data.model.NMSeriesModel;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Supplies SeriesPageViewModel. The series page source is pulled from its provider each time get()
 * runs.
 */
public final class SeriesDataFactory implements Factory<SeriesPageViewModel> {
    public final Provider<PageSource<NMSeriesModel, ApiRepository>> seriesSource;

    public SeriesDataFactory(Provider<PageSource<NMSeriesModel, ApiRepository>> seriesSource) {
        this.seriesSource = seriesSource;
    }

    public static SeriesDataFactory create(
            Provider<PageSource<NMSeriesModel, ApiRepository>> seriesSource) {
        return new SeriesDataFactory(seriesSource);
    }

    /**
     * Direct construction path. It must be updated together with the SeriesPageViewModel
     * constructor's parameters.
     */
    public static SeriesPageViewModel newInstance(
            PageSource<NMSeriesModel, ApiRepository> seriesSource) {
        return new SeriesPageViewModel(seriesSource);
    }

    @Override
    public SeriesPageViewModel get() {
        return newInstance(seriesSource.get());
    }
}
