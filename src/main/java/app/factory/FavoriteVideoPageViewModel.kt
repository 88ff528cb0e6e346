/*
 * Pages through the movies of one genre and inherits favorite marking from
 * FavoriteVideoPagedViewModel. genreId is read from the VideoPageInput that this base class
 * installs as input. Callers set genreId on input before reload or loadPage; it starts at 0.
 */
package app.factory

import app.data.remote.ApiRepository
import app.usecase.FavoriteVideoUseCase
import app.usecase.ListLoadUseCase
import app.model.ObservableLoader
import com.app.data.model.NMVideoModel
import com.app.domain.entity.AppResult
import javax.inject.Inject
import io.reactivex.Observable

class FavoriteVideoPageViewModel @Inject constructor(pageModelUserCase: ListLoadUseCase<NMVideoModel, ApiRepository>,
                                                     favoriteUserCase: FavoriteVideoUseCase)
    : FavoriteVideoPagedViewModel<ApiRepository>(pageModelUserCase, favoriteUserCase) {

    override fun loadData(repository: ApiRepository, input: ObservableLoader): Observable<AppResult<NMVideoModel>> {
        return repository.getMoviesOfGenre((input as VideoPageInput).genreId, input.page, input.pageSize, input.query)
    }
}
