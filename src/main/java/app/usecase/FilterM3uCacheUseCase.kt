/*
 * On execute, calls ApiRepository.clearService and empties the home, category and series slots by
 * saving empty lists. It then rewrites slot 7 so that it keeps only videos whose isM3u is true.
 */
package app.usecase

import app.data.remote.ApiRepository
import app.data.cache.CacheRepository
import com.app.data.model.NMCategoryModel
import com.app.data.model.NMHomeModel
import com.app.data.model.NMSeriesModel
import com.app.data.model.NMVideoModel
import javax.inject.Inject

/**
 * Separate normal, m3u item from cache
 */
class FilterM3uCacheUseCase @Inject constructor(
    private val cacheManager: CacheRepository,
    private val repository: ApiRepository
) : BaseCacheUseCase() {

    override fun clearCache() {
        repository.clearService()

        cacheManager.saveList<NMHomeModel>(1, ArrayList())
        cacheManager.saveList<NMCategoryModel>(3, ArrayList())
        cacheManager.saveList<NMSeriesModel>(9, ArrayList())

        val cachedList = cacheManager.getList<NMVideoModel>(7)

        // When slot 7 holds no list it is left untouched. For example, cached [a (m3u), b] is
        // saved back as [a].
        if (cachedList != null) {
            val listItems = ArrayList<NMVideoModel>()

            for (video in cachedList) {
                if (video.isM3u) listItems.add(video)
            }

            cacheManager.saveList(7, listItems)
        }
    }
}
