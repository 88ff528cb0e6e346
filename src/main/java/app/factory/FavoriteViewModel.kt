/*
 * Marks or unmarks a single video as a favorite, outside any paged list. setFavorite loads the
 * video and flag into one reused FavoriteInput and runs FavoriteVideoUseCase. The updated model is
 * published through favoriteResult, and the use case is disposed when the ViewModel is cleared.
 */
package app.factory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.ResponseObserver
import app.usecase.FavoriteInput
import app.usecase.FavoriteVideoUseCase
import com.app.data.model.NMVideoModel
import javax.inject.Inject

class FavoriteViewModel @Inject constructor(val favoriteUserCase: FavoriteVideoUseCase):
    ViewModel() {
    private val modelLiveData = MutableLiveData<NMVideoModel>()
    /**
     * Built with only the result LiveData, with no separate response output.
     */
    private val modelPaging = ResponseObserver(modelLiveData)
    private val favoriteRequest = FavoriteInput()
    // output
    val favoriteResult: MutableLiveData<NMVideoModel>
        get() = modelLiveData
    // ON-UI action
    fun setFavorite(model: NMVideoModel, favorite: Boolean) {
        favoriteRequest.apply {
            this.video = model
            this.favorite = favorite
        }
        favoriteUserCase.execute(favoriteRequest, modelPaging)
    }
    // when UI destroyed
    override fun onCleared() {
        super.onCleared()
        favoriteUserCase.dispose()
    }
}
