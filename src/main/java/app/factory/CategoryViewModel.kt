package app.factory

import com.app.data.model.NMVideoModel
import com.app.domain.entity.AppResult
import io.reactivex.Observable
import app.model.ObservableLoader
import app.data.remote.ApiRepository
import app.usecase.FavoriteVideoUseCase
import app.usecase.ListLoadUseCase
import javax.inject.Inject

class CategoryViewModel @Inject constructor(
    pageModelUserCase: ListLoadUseCase<NMVideoModel, ApiRepository>,
    favoriteUserCase: FavoriteVideoUseCase
) : FavoriteVideoPagedViewModel<ApiRepository>(
    pageModelUserCase,
    favoriteUserCase
) {
    /**
     * The genre id comes from the VideoPageInput the genre screen sets; page, size and query from
     * the loader.
     */
    override fun loadData(
        repository: ApiRepository,
        input: ObservableLoader
    ): Observable<AppResult<NMVideoModel>> =
        repository.getMoviesOfGenre((input as VideoPageInput).genreId, input.page, input.size, input.query)

}
