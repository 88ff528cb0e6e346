/*
 * Loads the groups for the input's packageId from Analytics and emits their names in the order
 * returned, skipping groups whose name is null or empty.
 */
package app.usecase

import app.factory.PackagePageInput
import async.Tasks
import base.BaseUseCase
import app.analytics.Analytics
import javax.inject.Inject
import io.reactivex.Observable

class GetGroupNamesUseCase @Inject constructor(
    private val dbRepository: Analytics
) : BaseUseCase<PackagePageInput, ArrayList<String>>() {

    override fun execute(input: PackagePageInput): Observable<ArrayList<String>> {

        return Tasks.create {
            val listItems = dbRepository.getGroups(input.packageId)
            val listGroups = ArrayList<String>()

            if (listItems.isNotEmpty()) {
                for (group in listItems) {

                    // Null and empty names are dropped, but duplicates are kept. For example,
                    // groups named A, "" and A give [A, A].
                    if (group.name != null && group.name!!.length > 0) {
                        listGroups.add(group.name!!)
                    }
                }
            }

            listGroups
        }
    }
}
