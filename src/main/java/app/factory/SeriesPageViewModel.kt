/*
 * Pages through series using the base class's default input, passing its page, pageSize and query
 * to getSeries; nothing else is added to PagedViewModel.
 */
package app.factory

import app.data.remote.ApiRepository
import app.usecase.ListLoadUseCase
import app.model.ObservableLoader
import com.app.data.model.NMSeriesModel
import com.app.domain.entity.AppResult
import javax.inject.Inject
import io.reactivex.Observable

class SeriesPageViewModel @Inject constructor(pageModelUserCase: ListLoadUseCase<NMSeriesModel, ApiRepository>)
    : PagedViewModel<NMSeriesModel, ApiRepository>(pageModelUserCase) {

    override fun loadData(repository: ApiRepository, input: ObservableLoader): Observable<AppResult<NMSeriesModel>> {
        return repository.getSeries(input.page, input.pageSize, input.query)
    }
}
