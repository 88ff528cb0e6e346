/*
 * Carries the video and the target flag that FavoriteVideoUseCase.execute passes to
 * updateFavorite.
 */
package app.usecase

import base.BaseInputs
import com.app.data.model.NMVideoModel

class FavoriteInput(
    var video: NMVideoModel? = null,
    var favorite: Boolean = false
) : BaseInputs.Input()
