/*
 * Looks up a stored package by the input uri through Analytics.findPackageByUri inside
 * Tasks.create and emits a numeric status, not the package itself.
 */
package app.usecase

import async.Tasks
import base.BaseUseCase
import base.UriInput
import app.analytics.Analytics
import javax.inject.Inject
import io.reactivex.Observable

class CheckBundleExistsUseCase @Inject constructor(
    private val dbRepository: Analytics
) : BaseUseCase<UriInput, Long>() {

    override fun execute(input: UriInput): Observable<Long> {

        // -1 when a package with this uri is stored, else -3
        return Tasks.create {
            if (dbRepository.findPackageByUri(input.uri) != null) {
                -1L
            } else -3L
        }
    }
}
