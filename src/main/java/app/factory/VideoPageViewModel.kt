/*
 * Pages through all movies, passing page, size and query to getMovies, with favorite marking
 * inherited from FavoriteVideoPagedViewModel. The genreId in its VideoPageInput is not used by
 * this loader.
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

class VideoPageViewModel @Inject constructor(pageModelUserCase: ListLoadUseCase<NMVideoModel, ApiRepository>,
                                             favoriteUserCase: FavoriteVideoUseCase)
    : FavoriteVideoPagedViewModel<ApiRepository>(pageModelUserCase, favoriteUserCase) {

    override fun loadData(repository: ApiRepository, input: ObservableLoader): Observable<AppResult<NMVideoModel>> {
        return repository.getMovies(input.page, input.pageSize, input.query)
    }
}
