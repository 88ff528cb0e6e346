/*
 * Creates SeasonPageViewModel objects from a provider of the season list use case. The provider is
 * kept as given and is asked for a use case only when get() builds a view model.
 */
package app.factory;

import app.data.remote.ApiRepository;
import app.usecase.ListLoadUseCase;
import com.app.data.model.NMSeasonModel;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SeasonDataFactory implements Factory<SeasonPageViewModel> {
  public final Provider<ListLoadUseCase<NMSeasonModel, ApiRepository>> seasonSource;

  public SeasonDataFactory(Provider<ListLoadUseCase<NMSeasonModel, ApiRepository>> seasonSource) {
    this.seasonSource = seasonSource;
  }

  public static SeasonDataFactory create(
      Provider<ListLoadUseCase<NMSeasonModel, ApiRepository>> seasonSource) {
    return new SeasonDataFactory(seasonSource);
  }

  public static SeasonPageViewModel newInstance(
      ListLoadUseCase<NMSeasonModel, ApiRepository> seasonSource) {
    return new SeasonPageViewModel(seasonSource);
  }

  @Override
  public SeasonPageViewModel get() {
    // Each call gives a newly constructed view model wrapping whatever the provider returns.
    return newInstance(seasonSource.get());
  }
}
