/*
 * Delegates to PackageRemoteSource.fetchIptvApp with the input uri and returns its Observable of
 * AppResult unchanged. This class adds no handling of its own.
 */
package app.usecase

import base.BaseUseCase
import base.UriInput
import com.app.data.model.PackageModel
import com.app.domain.entity.AppResult
import javax.inject.Inject
import packageremote.PackageRemoteSource
import io.reactivex.Observable

class GetPackageUseCase @Inject constructor(
    private val bundleRepos: PackageRemoteSource
) : BaseUseCase<UriInput, AppResult<PackageModel>>() {

    override fun execute(input: UriInput): Observable<AppResult<PackageModel>> {

        return bundleRepos.fetchIptvApp(input.uri)
    }
}
