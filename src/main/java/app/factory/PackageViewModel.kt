/*
 * Pages one package's videos from the Analytics repository and loads that package's group names.
 * loadData casts the loader to PackagePageInput and wraps getPackagePage in Tasks.async. The
 * package id, page, size, query and uri are passed on from that input.
 */
package app.factory

import app.analytics.Analytics
import androidx.lifecycle.MutableLiveData
import com.app.data.model.NMVideoModel
import com.app.domain.entity.AppResult
import io.reactivex.Observable
import app.livedata.ResponseObserver
import app.model.ObservableLoader
import async.Tasks
import app.usecase.FavoriteVideoUseCase
import app.usecase.GetGroupNamesUseCase
import app.usecase.ListLoadUseCase
import javax.inject.Inject

open class PackageViewModel @Inject constructor(
    private val groupUserCase: GetGroupNamesUseCase,
    pageUserCase: ListLoadUseCase<NMVideoModel, Analytics>,
    favoriteUserCase: FavoriteVideoUseCase
) : FavoriteVideoPagedViewModel<Analytics>(
    pageUserCase,
    favoriteUserCase
) {

    /**
     * The input starts at package id 0 and is shared by paging and loadGroups.
     */
    override val input: ObservableLoader = PackagePageInput(0L)
    val groups = MutableLiveData<ArrayList<String>>()
    /**
     * Group results are paired with the inherited pageResponse.
     */
    val groupsResult = ResponseObserver(groups, pageResponse)


    override fun loadData(
        repository: Analytics,
        input: ObservableLoader
    ): Observable<AppResult<NMVideoModel>> = Tasks.async {
        val pageInput = (input as PackagePageInput)
        repository.getPackagePage(pageInput.packageId, pageInput.page, pageInput.size, pageInput.query, pageInput.uri)
    }


    fun loadGroups() {
        groupUserCase.execute(input as PackagePageInput, groupsResult)
    }


    override fun onCleared() {
        super.onCleared()
        groupUserCase.release()
    }

}
