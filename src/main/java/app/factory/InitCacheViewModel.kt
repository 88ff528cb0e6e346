/*
 * Runs ClearCacheUseCase on request and reports through two LiveData: initResult receives its
 * SignalEvent result and response carries status. The use case takes no parameters, so one NoInput
 * is reused for every call. The use case is disposed when the ViewModel is cleared.
 */
package app.factory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.ResponseObserver
import app.usecase.ClearCacheUseCase
import base.NoInput
import base.SignalEvent
import com.app.domain.entity.AppResponse
import javax.inject.Inject

class InitCacheViewModel @Inject constructor(private val initCacheUserCase: ClearCacheUseCase): ViewModel() {
    private var input: NoInput = NoInput()
    private val responseLiveData = MutableLiveData<AppResponse>()
    private val initResultLiveData = MutableLiveData<SignalEvent>()
    private val initPaging = ResponseObserver(initResultLiveData, responseLiveData)
    // output
    val initResult: MutableLiveData<SignalEvent>
        get() = initResultLiveData
    // output
    val response: MutableLiveData<AppResponse>
        get() = responseLiveData
    // ON-UI action
    fun initCache() = initCacheUserCase.execute(input, initPaging)
    // when UI destroyed
    override fun onCleared() {
        super.onCleared()
        initCacheUserCase.dispose()
    }
}
