/*
 * Pages the home feed through PagedViewModel and lets the user mark videos from that feed as
 * favorites via FavoriteVideoUseCase. Favorite results arrive in favoriteResult. isFavorite and
 * saveFavorites hand lists straight to the use case.
 */
package app.factory

import androidx.lifecycle.MutableLiveData
import app.data.remote.ApiRepository
import app.livedata.ResponseObserver
import app.usecase.FavoriteInput
import app.usecase.FavoriteVideoUseCase
import app.usecase.ListLoadUseCase
import app.model.ObservableLoader
import com.app.data.model.NMHomeModel
import com.app.data.model.NMVideoModel
import com.app.domain.entity.AppResult
import javax.inject.Inject
import io.reactivex.Observable

class HomePageViewModel @Inject constructor(
    pageModelUserCase: ListLoadUseCase<NMHomeModel, ApiRepository>,
    private val favoriteUserCase: FavoriteVideoUseCase)
    : PagedViewModel<NMHomeModel, ApiRepository>(pageModelUserCase) {
    // output
    private val videoLiveData = MutableLiveData<NMVideoModel>()
    // paged observer for output
    private val videoPaging = ResponseObserver(videoLiveData)
    // request for mark
    private val favoriteRequest = FavoriteInput()

    override fun loadData(repository: ApiRepository, input: ObservableLoader): Observable<AppResult<NMHomeModel>> {
        // The query in input is not sent; only page and pageSize reach getHome.
        return repository.getHome(input.page, input.pageSize)
    }
    init {
        // Runs after the base constructor and lowers the page size from 21 to 12; a later config
        // assignment replaces it with itemsPerPage.
        this.input.pageSize = 12
    }
    // output
    val favoriteResult: MutableLiveData<NMVideoModel>
        get() = videoLiveData
    // set mark to model object for favorite/bookmark
    fun setFavorite(model: NMVideoModel, favorite: Boolean) {
        favoriteRequest.apply {
            this.video = model
            this.favorite = favorite
        }
        favoriteUserCase.execute(favoriteRequest, videoPaging)
    }
    fun isFavorite(list: ArrayList<NMVideoModel>, excludeId: Long?, scroll: Boolean)
            = favoriteUserCase.markFavorite(list, excludeId, scroll)
    fun saveFavorites(list: ArrayList<NMVideoModel>) = favoriteUserCase.refreshFavorites(list)
    // when UI destroyed
    override fun onCleared() {
        // The base call disposes the paging use case first, and then the favorite use case is
        // disposed.
        super.onCleared()
        favoriteUserCase.dispose()
    }
}
