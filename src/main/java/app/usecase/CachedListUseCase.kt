/*
 * Reads and writes a typed list in CacheRepository under the cacheKey of the config field.
 * loadList uses config!!, so config must be set before it runs. execute ignores its
 * ObservableLoader input and calls loadList, which decides whether to read the cache;
 * getCachedList does the read and saveList writes under the same key. With config null,
 * getCachedList returns null and saveList does nothing.
 */
package app.usecase

import async.Tasks
import base.BaseUseCase
import app.model.ObservableLoader
import app.data.cache.CacheRepository
import com.syvolin.movie.app1.libs.fragment.FragmentConfigModel
import javax.inject.Inject
import io.reactivex.Observable

class CachedListUseCase<T> @Inject constructor(private val cacheManager: CacheRepository) :
    BaseUseCase<ObservableLoader, ArrayList<T>?>() {

    /**
     * Set by callers; when it is true and caching is not forced, loadList skips the cache and
     * emits an empty list.
     */
    var loaded: Boolean = false
    var config: FragmentConfigModel? = null

    override fun execute(input: ObservableLoader): Observable<ArrayList<T>?> {
        return loadList()
    }

    // Reads the list for the config's cache key, calling clear() and reading again when missing
    fun getCachedList(): ArrayList<T>? {
        config?.let {
            val configId = it.cacheKey()
            var mapList: ArrayList<T>? = cacheManager.getList(configId)

            if (mapList == null) {
                cacheManager.clear(configId)
                mapList = cacheManager.getList(configId)
            }

            return mapList
        }

        return null
    }

    /**
     * @return Cached list
     */
    fun loadList(): Observable<ArrayList<T>?> {
        return Tasks.create {
            // A forced cache always reads. Otherwise a set loaded flag, a disabled cache or a key
            // of zero or less skips the read, and any null becomes an empty list; for example,
            // loaded = true with caching not forced gives an empty ArrayList.
            var listItems =
                if (config!!.isCacheForced()) getCachedList()
                else if (loaded || !config!!.isCacheEnabled() || config!!.cacheKey() <= 0) null
                else getCachedList()

            listItems ?: ArrayList()
        }
    }

    fun saveList(listModels: ArrayList<T>) {
        config?.let {
            cacheManager.saveList(it.cacheKey(), listModels)
        }
    }
}
