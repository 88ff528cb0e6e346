/*
 * Keeps favorite videos as a list in CacheRepository slot 7 and keeps each model's isFavorite flag
 * in step with that list. execute runs updateFavorite inside a hand-built Observable. isFavoriteId
 * and refreshFavorites read the same slot to mark videos, and markFavorite sets the flag on a
 * matching item in a caller's list.
 */
package app.usecase

import base.BaseUseCase
import app.data.cache.CacheRepository
import com.app.data.model.NMVideoModel
import javax.inject.Inject
import io.reactivex.Observable

/**
 * Updated favorite to true or false
 */
class FavoriteVideoUseCase @Inject constructor(
    private val cacheManager: CacheRepository
) : BaseUseCase<FavoriteInput, NMVideoModel>() {

    init {
        cacheManager.clear(7)
    }

    override fun execute(input: FavoriteInput): Observable<NMVideoModel> {

        return Observable.create { emitter ->
            try {
                val isSuccess = updateFavorite(input.video, input.favorite)

                if (!emitter.isDisposed) {
                    // A false result or a null video becomes an onError instead of a value, so a
                    // subscriber gets either the updated video or an error.
                    if (isSuccess && input.video != null) emitter.onNext(input.video!!)
                    else emitter.onError(Exception("Update favorite error"))

                    emitter.onComplete()
                }
            } catch (e: Exception) {
                e.printStackTrace()

                // Exceptions from the cache are printed and then forwarded as an error, unless the
                // subscriber has already disposed.
                if (!emitter.isDisposed) emitter.onError(e)
            }
        }
    }

    /**
     * Has video contain favorite
     */
    fun isFavoriteId(id: Long?): Boolean {
        if (id == null) return false

        try {
            // Each call does one cache read and a linear pass over all favorites. Any exception is
            // printed and treated as not favorite.
            val cachedList = cacheManager.getList<NMVideoModel>(7)

            if (cachedList != null && cachedList.size > 0) {
                for (video in cachedList) {
                    if (video.id == id) return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * Adds the video to or removes it from the cached favorites
     */
    fun updateFavorite(video: NMVideoModel?, isFavorite: Boolean): Boolean {
        if (video == null) return false

        cacheManager.clear(7)

        if (isFavorite) {
            val videoCache = video.cloneModel()
            videoCache.isFavorite = true
            // The caller's model is flagged only after addItem returns, so an exception there
            // leaves its isFavorite unchanged.
            cacheManager.addItem(7, videoCache)
            video.isFavorite = true
        } else {
            val isRemoved = cacheManager.removeItem(7, video)
            // When removeItem reports nothing removed, the method returns false and leaves
            // video.isFavorite as it was, which execute turns into an error.
            if (!isRemoved) return false
            video.isFavorite = false
        }

        return true
    }

    /**
     * Found a favorite in list
     * Update favorite in list
     */
    fun markFavorite(
        listItems: ArrayList<NMVideoModel>?, favoriteId: Long?, isFavorite: Boolean
    ): Int {
        if (listItems != null && listItems.size > 0 && favoriteId != null) {

            for (video in listItems) {
                // Only the first item with the id is changed. The result is its position, or -1
                // when the list is null or empty, the id is null or nothing matches.
                if (video.id == favoriteId) {
                    video.isFavorite = isFavorite

                    return listItems.indexOf(video)
                }
            }
        }

        return -1
    }

    fun refreshFavorites(listItems: ArrayList<NMVideoModel>?) {
        if (listItems != null && listItems.size > 0) {

            for (video in listItems) {
                // Each video triggers its own isFavoriteId cache read, so n videos cost n reads,
                // and a null id gives false.
                video.isFavorite = isFavoriteId(video.id)
            }
        }
    }
}
