/*
 * Declares a listener that is told which video's favorite flag changed and its new value.
 */
package app.usecase

import com.app.data.model.NMVideoModel

interface FavoriteCallback {

    fun onFavoriteChanged(
        video: NMVideoModel, isFavorite: Boolean
    )
}
