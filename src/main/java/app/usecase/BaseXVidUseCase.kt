/*
 * Passes the input uri straight to VideoLinkResolver.resolve and returns its Observable of
 * BaseXVidModel unchanged. This class adds no caching, threading or error handling of its own.
 */
package app.usecase

import app.extractor.VideoLinkResolver
import base.BaseUseCase
import base.UriInput
import com.app.data.repository.lowcost.model.BaseXVidModel
import javax.inject.Inject
import io.reactivex.Observable

class BaseXVidUseCase @Inject constructor(
    private val apiRepository: VideoLinkResolver
) : BaseUseCase<UriInput, BaseXVidModel>() {

    override fun execute(input: UriInput): Observable<BaseXVidModel> {
        return apiRepository.resolve(input.uri)
    }
}
