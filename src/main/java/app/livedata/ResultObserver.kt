/*
 * Does the same bridging as ResponseObserver, but for streams of AppResult values. Each AppResult
 * is posted whole to liveData. Loading, success and error go to statusLiveData, and are dropped
 * when it is null.
 */
package app.livedata

import androidx.lifecycle.MutableLiveData
import com.app.domain.entity.AppResponse
import com.app.domain.entity.AppResult
import observer.BaseObserver

class ResultObserver<T>(
    val liveData: MutableLiveData<AppResult<T>>,
    val statusLiveData: MutableLiveData<AppResponse>?
) : BaseObserver<AppResult<T>>() {
    override fun onSuccess() {
        super.onSuccess()
        statusLiveData?.postValue(AppResponse.SUCCESS)
    }

    override fun onError(throwable: Throwable) {
        // The error message is stored on the ERROR value itself, so observers read msg from the
        // posted status.
        val response = AppResponse.ERROR.apply {
            this.msg = throwable.message
        }
        statusLiveData?.postValue(response)
    }

    override fun onLoading() {
        statusLiveData?.postValue(AppResponse.LOADING)
    }

    override fun onNext(data: AppResult<T>) {
       liveData.postValue(data)
    }
}
