/*
 * Assembles HomePageViewModel from two providers: one for the home list use case and one for the
 * FavoriteVideoUseCase held in the field named settings. Both are stored at construction and
 * resolved only inside get(), which passes them to newInstance in constructor order.
 */
package app.factory;

import app.data.remote.ApiRepository;
import app.usecase.FavoriteVideoUseCase;
import app.usecase.ListLoadUseCase;
import com.app.data.model.NMHomeModel;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class HomeDataFactory implements Factory<HomePageViewModel> {
    public final Provider<ListLoadUseCase<NMHomeModel, ApiRepository>> homeSource;

    public final Provider<FavoriteVideoUseCase> settings;

    public HomeDataFactory(Provider<ListLoadUseCase<NMHomeModel, ApiRepository>> homeSource,
            Provider<FavoriteVideoUseCase> settings) {
        this.homeSource = homeSource;
        this.settings = settings;
    }

    public static HomeDataFactory create(Provider<ListLoadUseCase<NMHomeModel, ApiRepository>> homeSource,
            Provider<FavoriteVideoUseCase> settings) {
        return new HomeDataFactory(homeSource, settings);
    }

    public static HomePageViewModel newInstance(ListLoadUseCase<NMHomeModel, ApiRepository> homeSource,
                                                FavoriteVideoUseCase settings) {
        return new HomePageViewModel(homeSource, settings);
    }

    @Override
    public HomePageViewModel get() {
        // Java evaluates arguments left to right, so homeSource is asked before settings on each
        // call.
        return newInstance(homeSource.get(), settings.get());
    }
}
