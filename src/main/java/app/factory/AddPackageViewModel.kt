/*
 * Drives the add-package screen: each UI action stores the given uri in one shared UriInput and
 * runs a use case that reports into its own LiveData. Checking and saving a bundle report an id
 * into packageId. Validation reports an AppResult of PackageModel, loading fills the M3U item
 * list, and saving an M3U bundle reports its id into m3uId. All four observers also write into one
 * response LiveData, so status from every operation arrives in the same output. onCleared disposes
 * all five use cases.
 */
package app.factory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.ResponseObserver
import app.livedata.ResultObserver
import app.usecase.CheckBundleExistsUseCase
import app.usecase.FindBundleIdUseCase
import app.usecase.GetM3uItemsUseCase
import app.usecase.GetPackageUseCase
import app.usecase.SaveBundleInput
import app.usecase.SaveBundleUseCase
import base.UriInput
import com.app.data.model.PackageModel
import com.app.data.repository.database.model.LocalM3uModel
import com.app.domain.entity.AppResponse
import com.app.domain.entity.AppResult
import javax.inject.Inject

class AddPackageViewModel @Inject constructor(private val checkUserCase: CheckBundleExistsUseCase,
                                              private val validatorUserCase: GetPackageUseCase,
                                              private val m3uUserCase: GetM3uItemsUseCase,
                                              private val addM3uUserCase: SaveBundleUseCase,
                                              private val addUserCase: FindBundleIdUseCase):
    ViewModel() {
    /**
     * Reused by checkPackage, validatePackage and loadM3uItems, each of which overwrites uri just
     * before executing its use case.
     */
    private var input: UriInput = UriInput("")
    /**
     * Single status output shared by all four observers below; each receives it as its second
     * argument.
     */
    private val responseLiveData = MutableLiveData<AppResponse>()
    private val packageResultLiveData = MutableLiveData<AppResult<PackageModel>>()
    private val m3uListLiveData = MutableLiveData<ArrayList<LocalM3uModel>>()
    private val packageIdLiveData = MutableLiveData<Long>()
    private val m3uIdLiveData = MutableLiveData<Long>()
    private val packagePaging = ResultObserver(packageResultLiveData, responseLiveData)
    private val m3uPaging = ResponseObserver(m3uListLiveData, responseLiveData)
    /**
     * Shared by checkPackage and addPackage, so ids from both checking and saving a bundle arrive
     * in packageId.
     */
    private val packageIdPaging = ResponseObserver(packageIdLiveData, responseLiveData)
    private val m3uIdPaging = ResponseObserver(m3uIdLiveData, responseLiveData)
    // output
    val m3uList: MutableLiveData<ArrayList<LocalM3uModel>>
        get() = m3uListLiveData
    // output
    val packageResult: MutableLiveData<AppResult<PackageModel>>
        get() = packageResultLiveData
    // output
    val response: MutableLiveData<AppResponse>
        get() = responseLiveData
    // output
    val packageId: MutableLiveData<Long>
        get() = packageIdLiveData
    // output
    val m3uId: MutableLiveData<Long>
        get() = m3uIdLiveData
    // ON-UI action
    fun addM3uPackage(input: SaveBundleInput) = addM3uUserCase.execute(input, m3uIdPaging)
    // ON-UI action
    fun addPackage(input: SaveBundleInput) = addUserCase.execute(input, packageIdPaging)
    // ON-UI action
    fun checkPackage(uri: String) {
        input.uri = uri
        checkUserCase.execute(input, packageIdPaging)
    }
    // ON-UI action
    fun validatePackage(uri: String) {
        input.uri = uri
        validatorUserCase.execute(input, packagePaging)
    }
    // ON-UI action
    fun loadM3uItems(uri: String) {
        input.uri = uri
        m3uUserCase.execute(input, m3uPaging)
    }
    // when UI destroyed
    override fun onCleared() {
        // Each of the five injected use cases is disposed here, after the base class's own
        // cleanup.
        super.onCleared()
        addUserCase.dispose()
        addM3uUserCase.dispose()
        checkUserCase.dispose()
        validatorUserCase.dispose()
        m3uUserCase.dispose()
    }
}
