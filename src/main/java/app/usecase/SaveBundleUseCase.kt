/*
 * Resolves the bundle's database id, then inserts each input item that has a non-empty uri under
 * that id. An insert is counted only when its row id is positive.
 */
package app.usecase

import async.Tasks
import base.BaseUseCase
import app.analytics.Analytics
import javax.inject.Inject
import io.reactivex.Observable

/**
 * Stores the input items under the bundle id
 * Returns how many items were inserted
 */
class SaveBundleUseCase @Inject constructor(private val dbRepository: Analytics) :
    BaseUseCase<SaveBundleInput, Long>() {

    override fun execute(input: SaveBundleInput): Observable<Long> {
        return Tasks.create {
            val listItems = input.items
            var total = 0L
            if (listItems != null) {
                val bundleId = dbRepository.findBundleId(input.bundle)
                // A null items list or a bundle id of zero or less gives 0 with no inserts. For
                // example, three items, one with an empty uri and one insert returning -1, give 1.
                if (bundleId > 0) {
                    for (item in listItems) {
                        if (item.uri != null && item.uri!!.length > 0) {
                            // bundleId is written onto the caller's own item objects, so the input
                            // list is modified.
                            item.bundleId = bundleId
                            val rowId = dbRepository.insertM3u(item)

                            if (rowId > 0) total++
                        }
                    }
                }
            }

            total
        }
    }
}
