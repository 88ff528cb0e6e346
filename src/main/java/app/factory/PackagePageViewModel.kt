/*
 * Lists the stored packages through PagedViewModel and lets the UI delete or reload one of them.
 * loadData ignores the paging fields in the input and returns every package from the repository in
 * one AppResult marked online-ok. Deleting and reloading share one M3uInput request and one
 * observer. Both therefore report an Int into deleteResult and status into response.
 */
package app.factory

import androidx.lifecycle.MutableLiveData
import app.livedata.ResponseObserver
import app.usecase.DeleteBundleUseCase
import app.usecase.M3uInput
import app.usecase.ListLoadUseCase
import app.usecase.SaveM3uUseCase
import app.model.ObservableLoader
import com.app.data.model.PackageModel
import com.app.domain.entity.AppResponse
import com.app.domain.entity.AppResult
import app.analytics.Analytics
import javax.inject.Inject
import io.reactivex.Observable
import async.Tasks

class PackagePageViewModel @Inject constructor(
    val deletePackage: DeleteBundleUseCase,
    val reloadM3uPackage: SaveM3uUseCase,
    pageModelUserCase: ListLoadUseCase<PackageModel, Analytics>
    ) : PagedViewModel<PackageModel, Analytics>(pageModelUserCase) {
        // data for use-case
        private val deleteRequest = M3uInput()
        // output response
        private val deleteResponseLiveData = MutableLiveData<AppResponse>()
        // output loaded data
        private val deleteResultLiveData = MutableLiveData<Int>()
        // paged observer for output
        private val deletePaging = ResponseObserver(deleteResultLiveData, deleteResponseLiveData)
        // output response
        val response: MutableLiveData<AppResponse>
            get() = deleteResponseLiveData
        // output loaded data
        val deleteResult: MutableLiveData<Int>
            get() = deleteResultLiveData
        // ON-UI action
        fun deletePackage(bundleId: Long) {
            // Only bundleId is set here; the request's uri is left as it is.
            deleteRequest.bundleId = bundleId
            deletePackage.execute(deleteRequest, deletePaging)
        }
        // ON-UI action
        fun reloadM3uPackage(bundleId: Long, uri: String) {
            // Both fields are set before SaveM3uUseCase runs, because the request object is shared
            // with deletePackage.
            deleteRequest.bundleId = bundleId
            deleteRequest.uri = uri
            reloadM3uPackage.execute(deleteRequest, deletePaging)
        }
        // when UI destroyed
        override fun onCleared() {
            // Disposes deletePackage and reloadM3uPackage together with the base class's paging
            // use case.
            super.onCleared()
            deletePackage.dispose()
            reloadM3uPackage.dispose()
        }
        // load data
        override fun loadData(repository: Analytics, input: ObservableLoader): Observable<AppResult<PackageModel>> {
            return Tasks.create {
                // The status STATUS_RESULT_ONLINE_OK and the message Success are set on every
                // call; datas holds whatever getPackages returns.
                val result = AppResult<PackageModel>(AppResult.STATUS_RESULT_ONLINE_OK)
                result.datas = repository.getPackages()
                result.msg = "Success"
                result
            }
        }
    }
