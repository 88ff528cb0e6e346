/*
 * Loads the seasons of one series page by page through the shared paging flow. The default input
 * is replaced with a SeasonPageInput, so callers can set seriesId before reload or loadPage.
 * seriesId stays 0 until it is set.
 */
package app.factory

import app.data.remote.ApiRepository
import app.usecase.ListLoadUseCase
import app.model.ObservableLoader
import com.app.data.model.NMSeasonModel
import com.app.domain.entity.AppResult
import javax.inject.Inject
import io.reactivex.Observable

class SeasonPageViewModel @Inject constructor(pageModelUserCase: ListLoadUseCase<NMSeasonModel, ApiRepository>)
    : PagedViewModel<NMSeasonModel, ApiRepository>(pageModelUserCase) {

    override fun loadData(repository: ApiRepository, input: ObservableLoader): Observable<AppResult<NMSeasonModel>> {
        // Besides seriesId, the page, pageSize and query from the same input are passed to
        // getSeasons.
        return repository.getSeasons((input as SeasonPageInput).seriesId, input.page, input.pageSize, input.query)
    }
    override var input: ObservableLoader = SeasonPageInput()
        get() = field
}
