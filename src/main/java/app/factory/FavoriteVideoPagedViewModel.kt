/*
 * Base for paged video lists that can also mark videos as favorites, with paging supplied by
 * PagedViewModel. setFavorite fills one reused FavoriteInput and runs FavoriteVideoUseCase, and
 * the result arrives in favoriteResult. isFavorite and saveFavorites pass lists straight to the
 * same use case. The default input is a VideoPageInput, so subclasses can cast input to read
 * genreId.
 */
package app.factory

import androidx.lifecycle.MutableLiveData
import app.livedata.ResponseObserver
import app.usecase.FavoriteInput
import app.usecase.FavoriteVideoUseCase
import app.usecase.ListLoadUseCase
import app.network.HostResolver
import app.model.ObservableLoader
import com.app.data.model.NMVideoModel

abstract class FavoriteVideoPagedViewModel<R: HostResolver>(
    pageModelUserCase: ListLoadUseCase<NMVideoModel, R>,
    private val favoriteUserCase: FavoriteVideoUseCase)
    : PagedViewModel<NMVideoModel, R>(pageModelUserCase) {
    // request for mark
    private val favoriteRequest = FavoriteInput()
    // output
    private val modelLiveData = MutableLiveData<NMVideoModel>()
    // paged observer for output
    private val modelPaging = ResponseObserver(modelLiveData)
    // output
    val favoriteResult: MutableLiveData<NMVideoModel>
        get() = modelLiveData
    // set mark to model object for favorite/bookmark
    fun setFavorite(model: NMVideoModel, favorite: Boolean) {
        // The same FavoriteInput is overwritten on each call, so its video and flag describe the
        // latest request.
        favoriteRequest.apply {
            this.video = model
            this.favorite = favorite
        }
        favoriteUserCase.execute(favoriteRequest, modelPaging)
    }
    fun isFavorite(list: ArrayList<NMVideoModel>, excludeId: Long?, scroll: Boolean)
            = favoriteUserCase.markFavorite(list, excludeId, scroll)
    fun saveFavorites(list: ArrayList<NMVideoModel>) = favoriteUserCase.refreshFavorites(list)
    // default input data for use-case
    override val input: ObservableLoader = VideoPageInput()
}
