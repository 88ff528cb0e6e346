/*
 * Emits whatever Analytics.findBundleId returns for the input's bundle; the items field of
 * SaveBundleInput is not used here.
 */
package app.usecase

import async.Tasks
import base.BaseUseCase
import app.analytics.Analytics
import javax.inject.Inject
import io.reactivex.Observable

class FindBundleIdUseCase @Inject constructor(
    private val dbRepository: Analytics
) : BaseUseCase<SaveBundleInput, Long>() {

    override fun execute(input: SaveBundleInput): Observable<Long> {

        return Tasks.create { dbRepository.findBundleId(input.bundle) }
    }
}
