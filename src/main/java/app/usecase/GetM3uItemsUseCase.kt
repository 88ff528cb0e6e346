/*
 * Fetches m3u items for the input uri from AdsClient.getItems inside Tasks.create and emits that
 * list as is, with no filtering or storage.
 */
package app.usecase

import async.Tasks
import base.BaseUseCase
import base.UriInput
import com.app.data.repository.database.model.LocalM3uModel
import javax.inject.Inject
import app.ads.AdsClient
import io.reactivex.Observable

/**
 * Load m3u items
 */
class GetM3uItemsUseCase @Inject constructor(
    private val m3uRepository: AdsClient
) : BaseUseCase<UriInput, ArrayList<LocalM3uModel>>() {

    override fun execute(input: UriInput): Observable<ArrayList<LocalM3uModel>> =
        Tasks.create { m3uRepository.getItems(input.uri) }
}
