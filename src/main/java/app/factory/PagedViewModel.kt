/*
 * Shared base for screens that load lists page by page through ListLoadUseCase. At construction it
 * installs itself as the use case's remote source, so each fetch calls the subclass's loadData.
 * reload and loadPage change the single input object and execute the use case, which delivers
 * pages to pageData and status to pageResponse. config must be set before hasMorePages is called.
 */
package app.factory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.HostResolver
import app.livedata.PageLoadListener
import app.livedata.ResultObserver
import app.usecase.ListLoadUseCase
import app.model.ObservableLoader
import com.app.domain.entity.AppResponse
import com.app.domain.entity.AppResult
import com.syvolin.movie.app1.libs.fragment.FragmentConfigModel
import kotlin.math.floor
import io.reactivex.Observable

abstract class PagedViewModel<T, R: HostResolver>(private val pageUserCase: ListLoadUseCase<T, R>)
    : ViewModel() {
    // output data
    private val pageLiveData = MutableLiveData<AppResult<T>>()
    // output response
    private val responseLiveData = MutableLiveData<AppResponse>()
    // paged observer for output
    private val pagingData = ResultObserver(pageLiveData, responseLiveData)
    // load data
    abstract fun loadData(repository: R, input: ObservableLoader): Observable<AppResult<T>>

    /**
     * Maximum number of pages, copied from config.pageLimit; 0 means no limit.
     */
    var pageSize: Int = 10
    fun hasMorePages(resultSize: Int, page: Int): Boolean {
        // Example: with itemsPerPage 21, page 0 and 21 results, currentPage is 1. If the limit is
        // 10, 1 < 10 and 21 >= 21, so more pages exist. With 15 results the last condition fails
        // and paging stops.
        val currentPage = floor((page + resultSize) / config!!.itemsPerPage.toFloat()).toInt()
        return ((pageSize > 0 && currentPage < pageSize) || pageSize == 0) && resultSize >= config!!.itemsPerPage
    }
    open fun hasMoreResults(resultModel: AppResult<T>, page: Int): Boolean {
        return hasMorePages(resultSize = resultModel.getResultSize(), page = page)
    }
    // input data for use-case
    open val input: ObservableLoader = ObservableLoader(pageSize = 21)
    // Current fragment configuration
    var config: FragmentConfigModel? = null
        set(value) {
            field = value
            // value must be non-null, since !! throws on null. The setter copies the page limit
            // and items per page into this class, the input and the use case.
            pageSize = value!!.pageLimit
            input.pageSize = value.itemsPerPage
            pageUserCase.configModel = value
        }
    // For data loading, invoke page loading event
    var listener: PageLoadListener<T>? = null
        set(value) {
            field = value
            pageUserCase.observerCache = value
        }
    // set loader into use-case
    init {
        // Each fetch the use case makes goes through this object to the subclass's loadData.
        pageUserCase.remoteSource = object : ListLoadUseCase.RemoteSource<T, R> {
            override fun fetchFromServer(repository: R, input: ObservableLoader): Observable<AppResult<T>> {
                return loadData(repository, input)
            }
        }
    }
    // ON-UI action
    fun reload(refresh: Boolean, cached: Boolean, query: String?) {
        pageUserCase.pullToRefresh = refresh
        pageUserCase.loadFromBegin = cached
        // Resetting page to 0 makes getHasPage false until loadPage is called with a later page.
        input.page = 0
        input.query = query
        pageUserCase.execute(input, pagingData)
    }
    // ON-UI action for next page
    fun loadPage(page: Int) {
        // query is kept from the last reload, so later pages use the same search.
        input.page = page
        pageUserCase.execute(input, pagingData)
    }
    // output response
    val pageResponse: MutableLiveData<AppResponse>
        get() = responseLiveData
    // output data
    val pageData: MutableLiveData<AppResult<T>>
        get() = pageLiveData
    // if page more from 0
    fun getHasPage() = input.page > 0
    // when UI destroyed
    override fun onCleared() {
        super.onCleared()
        pageUserCase.dispose()
    }
}
