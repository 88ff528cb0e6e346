/*
 * Sends the input's link to ApiRepository.resolveLink and returns its Observable as is. A null
 * link makes !! throw a NullPointerException when execute is called, before any Observable exists.
 */
package app.usecase

import app.data.remote.ApiRepository
import base.BaseUseCase
import com.app.data.model.LinkModel
import com.app.domain.entity.AppResult
import javax.inject.Inject
import io.reactivex.Observable

class SubmitLinkUseCase @Inject constructor(
    private val apiRepository: ApiRepository
) : BaseUseCase<LinkInput, AppResult<LinkModel>>() {

    override fun execute(input: LinkInput): Observable<AppResult<LinkModel>> {

        return apiRepository.resolveLink(input.link!!)
    }
}
