/*
 * Bridges an observer's callbacks to LiveData: each emitted value is posted to liveData, and the
 * loading, success and error states go to the optional statusLiveData. postValue can be called
 * from any thread, and if several posts land before the main thread runs, only the last is
 * delivered.
 */
package app.livedata

import androidx.lifecycle.MutableLiveData
import com.app.domain.entity.AppResponse
import observer.BaseObserver

class ResponseObserver<T>(
    val liveData: MutableLiveData<T>,
    val statusLiveData: MutableLiveData<AppResponse>? = null
) : BaseObserver<T>() {

    override fun onSuccess() {
        super.onSuccess()
        statusLiveData?.postValue(AppResponse.SUCCESS)
    }

    override fun onError(throwable: Throwable) {
        // The throwable's message is written into the msg of the ERROR value itself before it is
        // posted.
        val response = AppResponse.ERROR.apply {
            this.msg = throwable.message
        }
        statusLiveData?.postValue(response)
    }

    override fun onLoading() {
        statusLiveData?.postValue(AppResponse.LOADING)
    }

    override fun onNext(value: T) {
        liveData.postValue(value)
    }

}
