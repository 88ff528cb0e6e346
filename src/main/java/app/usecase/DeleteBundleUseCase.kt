/*
 * Deletes a bundle row and its items by the input's bundleId inside one Tasks.create block. The
 * has-bundles preference is recounted only when a bundle row was actually removed.
 */
package app.usecase

import async.Tasks
import base.BaseUseCase
import app.analytics.Analytics
import javax.inject.Inject
import io.reactivex.Observable
import app.data.local.PreferenceStore

/**
 * Delete the bundle and its items by bundle id
 */
class DeleteBundleUseCase @Inject constructor(
    private val dbRepository: Analytics,
    private val sharedPrefStorage: PreferenceStore
) : BaseUseCase<M3uInput, Int>() {

    override fun execute(input: M3uInput): Observable<Int> {

        return Tasks.create {
            var removedTotal = dbRepository.deleteBundle(input.bundleId)
            // Items are deleted whatever deleteBundle returned, so items under an id with no
            // bundle row are removed as well.
            dbRepository.deleteItems(input.bundleId)

            if (removedTotal > 0) {
                var total = dbRepository.countBundles()
                sharedPrefStorage.setHasBundles(total > 0)
            }

            // 2 when the bundle was removed, else 0
            if (removedTotal > 0) 2 else 0
        }
    }
}
