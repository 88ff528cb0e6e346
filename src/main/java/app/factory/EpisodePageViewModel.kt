/*
 * Loads the episodes of one season page by page through the shared paging flow. The default input
 * is replaced with an EpisodePageInput, so callers can set seasonId before reload or loadPage.
 * seasonId stays 0 until it is set.
 */
package app.factory

import app.data.remote.ApiRepository
import app.usecase.ListLoadUseCase
import app.model.ObservableLoader
import com.app.data.model.NMEpisodeModel
import com.app.domain.entity.AppResult
import javax.inject.Inject
import io.reactivex.Observable

class EpisodePageViewModel @Inject constructor(pageModelUserCase: ListLoadUseCase<NMEpisodeModel, ApiRepository>)
    : PagedViewModel<NMEpisodeModel, ApiRepository>(pageModelUserCase) {

    override fun loadData(repository: ApiRepository, input: ObservableLoader): Observable<AppResult<NMEpisodeModel>> {
        // Besides seasonId, the page, pageSize and query from the same input are passed to
        // getEpisodes.
        return repository.getEpisodes((input as EpisodePageInput).seasonId, input.page, input.pageSize, input.query)
    }
    override var input: ObservableLoader = EpisodePageInput()
        get() = field
}
