/*
 * Loads one page of a list, using the cache for the first page and a pluggable RemoteSource for
 * the rest. On the first page, the cached list is read first, and the fragment config decides
 * whether to also fetch remotely or to return the cached data as an offline result. Each result is
 * reported to the optional PageLoadListener. configModel and remoteSource must be set before load
 * runs, or the non-null assertions throw.
 */
package app.usecase

import app.livedata.PageLoadListener
import app.loader.BaseObservableLoader
import app.model.ObservableLoader
import app.network.HostResolver
import io.reactivex.Observable
import com.app.domain.entity.AppResult
import com.syvolin.movie.app1.libs.fragment.FragmentConfigModel
import javax.inject.Inject

class ListLoadUseCase<T, R : HostResolver> @Inject constructor(
    val repository: R,
    cacheUserCase: CachedListUseCase<T>

) : BaseObservableLoader<ObservableLoader, AppResult<T>>() {


    override fun release() {
        super.release()
        cache.release()
    }

    /**
     * The setter mirrors the flag into cache.loaded.
     */
    var pullToRefresh: Boolean = false
        set(value) {
            field = value
            cache.loaded = value
        }
    var loadFromBegin: Boolean = false
    var configModel: FragmentConfigModel? = null
        set(value) {
            field = value
            cache.config = value
        }

    var observerCache: PageLoadListener<T>? = null
    var remoteSource: RemoteSource<T, R>? = null

    val cache = cacheUserCase

    interface RemoteSource<T, R : HostResolver> {
        fun fetchFromServer(repository: R, input: ObservableLoader): Observable<AppResult<T>>
    }

    /**
     * Later pages report their own offset to the listener, with true for both boolean flags.
     */
    override  fun load(input: ObservableLoader): Observable<AppResult<T>> {

        // Pages past the first come straight from the server; the first one goes through the cache
        if (!(input.offset > 1)
        ) {
            // An offset of 0 or 1 takes this cached path; offset 2 goes straight to the server.
            cache.config = configModel
            cache.loaded = pullToRefresh
            return cache.execute(input)
                .flatMap { listmodel ->
                    val noCachedSize = listmodel?.size ?: 0


                    // Because && binds tighter than ||, this reads as offline, or no refresh, not
                    // (loadFromBegin with an empty cache) and not always-update, or the network is
                    // off. For example, with 5 cached items, no refresh and no always-update, the
                    // remote fetch is skipped. With loadFromBegin and 0 cached items, the server
                    // is queried if the network is on.
                    val skipRemote = configModel!!.run {
                        isOfflineData
                                || (!pullToRefresh && (loadFromBegin && noCachedSize == 0) == false)
                                && !isAlwaysUpdateWhenOnline
                    } || configModel!!.run {
                        !(isNetworkOn)
                    }

                    when {
                        // When skipped, the cached list is wrapped in an offline result.
                        !skipRemote -> remoteSource!!.fetchFromServer(repository, input)
                        else -> null
                    } ?: Observable.just(AppResult<T>(AppResult.STATUS_RESULT_OFFLINE, "Offline").apply { datas = listmodel })
                }.doOnNext { result ->
                    when {
                        // Only non-empty online results are saved, and only if cache reading is
                        // allowed and type is positive.
                        result.status == AppResult.STATUS_RESULT_ONLINE_OK && result.isNotEmpty() -> {
                            configModel!!.run {
                                if (isAllowReadCache && type > 0)
                                    cache.saveList(result.datas!!)
                            }
                        }
                        // Empty or null data is replaced by a clone of the cached list. The safe
                        // cast yields null if the clone is not an ArrayList.
                        configModel!!.run { isGetFromCacheWhenNoData }
                                && (result.datas == null || result.datas!!.size == 0) -> {
                            result.datas = (cache.getCachedList()?.clone()) as? ArrayList<T>
                        }
                    }
                    // First-page results always report offset 0, with the online flag true only
                    // for STATUS_RESULT_ONLINE_OK.
                    observerCache?.onDataLoaded(
                        result.datas,
                        0, result.status == AppResult.STATUS_RESULT_ONLINE_OK,
                        false
                    )
                }.doOnError {
                    // doOnError does not swallow the error; it only hands the cached copy to the
                    // listener before the failure propagates.
                    if (configModel!!.isGetFromCacheWhenNoData) {
                        val listmodel = cache.getCachedList()
                        observerCache?.onDataLoaded(
                            listmodel?.clone() as? ArrayList<T>,
                            0,
                            false,
                            false
                        )
                    }
                }
        } else return remoteSource!!.fetchFromServer(repository, input).doOnNext { result ->
            observerCache?.onDataLoaded(result.datas, input.offset, true, true)
        }
    }
}
