/*
 * Registers four cache slots with their array types when constructed. On each execute it wipes
 * every cache entry, then refreshes the has-bundles preference from the current bundle count.
 */
package app.usecase

import app.data.cache.CacheRepository
import com.app.data.model.NMCategoryModel
import com.app.data.model.NMHomeModel
import com.app.data.model.NMSeriesModel
import com.app.data.model.NMVideoModel
import app.analytics.Analytics
import javax.inject.Inject
import app.data.local.PreferenceStore

class ClearCacheUseCase @Inject constructor(
    private val cacheManager: CacheRepository,
    private var sharedPrefStorage: PreferenceStore,
    private val dbRepository: Analytics
) : BaseCacheUseCase() {

    /**
     * This runs for every new instance, so keys 1, 7, 3 and 9 are mapped to their element array
     * types before any clearCache call.
     */
    init {
        cacheManager.register(1, Array<NMHomeModel>::class)
        cacheManager.register(7, Array<NMVideoModel>::class)
        cacheManager.register(3, Array<NMCategoryModel>::class)
        cacheManager.register(9, Array<NMSeriesModel>::class)
    }

    override fun clearCache() {
        cacheManager.clearAll()

        var total = dbRepository.countBundles()
        // A count of 0 stores false; any positive count stores true.
        sharedPrefStorage.setHasBundles(total > 0)
    }
}
