/*
 * Downloads m3u items for the input uri and replaces the bundle's stored items with them. It emits
 * 1 when at least one insert succeeded and 0 otherwise.
 */
package app.usecase

import async.Tasks
import base.BaseUseCase
import app.analytics.Analytics
import javax.inject.Inject
import app.ads.AdsClient
import io.reactivex.Observable

/**
 * Save m3u item to a bundle
 */
class SaveM3uUseCase @Inject constructor(
    private val m3uRepository: AdsClient,
    private val dbRepository: Analytics
) : BaseUseCase<M3uInput, Int>() {

    override fun execute(input: M3uInput): Observable<Int> {

        return Tasks.create {
            val listItems = if (input.uri.length > 0) m3uRepository.getItems(input.uri) else null
            var total = 0

            // Old rows are deleted only when items arrived and bundleId is positive, so an empty
            // fetch keeps the existing rows. Unlike SaveBundleUseCase, items with empty uris are
            // still inserted.
            if (listItems != null && listItems.size > 0 && input.bundleId > 0) {
                // Delete old items
                dbRepository.deleteItems(input.bundleId)

                for (item in listItems) {
                    item.bundleId = input.bundleId
                    val rowId = dbRepository.insertM3u(item)

                    if (rowId > 0) total++
                }
            }

            if (total <= 0) 0 else 1
        }
    }
}
