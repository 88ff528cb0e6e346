/*
 * Exposes three remote operations to the UI as LiveData: resolving a URL through the low-cost use
 * case, resetting the M3U filter cache, and submitting a link. Each public method writes its
 * argument into a request object held for the ViewModel's lifetime, then calls the matching use
 * case's fetch with a ResponseObserver. Each observer is built from its own result LiveData plus
 * the shared responseResult.
 */
package app.factory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.data.model.LinkModel
import com.app.data.repository.lowcost.model.BaseXVidModel
import com.app.domain.entity.AppResponse
import com.app.domain.entity.AppResult
import app.livedata.ResponseObserver
import base.NoInput
import base.SignalEvent
import base.UriInput
import app.usecase.BaseXVidUseCase
import app.usecase.FilterM3uCacheUseCase
import app.usecase.LinkInput
import app.usecase.SubmitLinkUseCase
import javax.inject.Inject

class LinkViewModel @Inject constructor(
    private val resolveLinkUserCase: SubmitLinkUseCase,
    private val resetCacheUserCase: FilterM3uCacheUseCase,
    private val lowCostUserCase: BaseXVidUseCase
) : ViewModel() {

    /**
     * Each operation has one request object that every call reuses, so only its field changes
     * before each fetch.
     */
    private val linkRequest = LinkInput()
    private val urlRequest = UriInput("")
    private val resetRequest = NoInput()


    val linkResult = MutableLiveData<AppResult<LinkModel>>()
    val resetResult = MutableLiveData<SignalEvent>()
    val lowCostResult = MutableLiveData<BaseXVidModel>()
    val responseResult = MutableLiveData<AppResponse>()


    /**
     * All three observers take the same responseResult, giving the UI one place for responses from
     * any operation.
     */
    private val linkCombined = ResponseObserver(linkResult, responseResult)
    private val resetCombined = ResponseObserver(resetResult, responseResult)
    private val lowCostCombined = ResponseObserver(lowCostResult, responseResult)

    fun resolveUrl(url: String) {
        urlRequest.url = url
        lowCostUserCase.fetch(urlRequest, lowCostCombined)
    }


    fun resetCache() {
        resetCacheUserCase.fetch(resetRequest, resetCombined)
    }

    fun resolveLink(linkModel: LinkModel) {
        linkRequest.link = linkModel
        resolveLinkUserCase.fetch(linkRequest, linkCombined)
    }


    /**
     * The base cleanup runs first, then each of the three use cases is released once.
     */
    override fun onCleared() {
        super.onCleared()
        resolveLinkUserCase.release()
        resetCacheUserCase.release()
        lowCostUserCase.release()
    }

}
