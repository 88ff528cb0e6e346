/*
 * Supplies genre categories to the shared paging flow: loadData ignores the page, size and query
 * in the input and asks the repository for getGenres on every load.
 */
package app.factory

import app.data.remote.ApiRepository
import app.usecase.ListLoadUseCase
import app.model.ObservableLoader
import com.app.data.model.NMCategoryModel
import com.app.domain.entity.AppResult
import javax.inject.Inject
import io.reactivex.Observable

class CategoryPageViewModel @Inject constructor(pageModelUserCase: ListLoadUseCase<NMCategoryModel, ApiRepository>)
    : PagedViewModel<NMCategoryModel, ApiRepository>(pageModelUserCase) {

    override fun loadData(repository: ApiRepository, input: ObservableLoader): Observable<AppResult<NMCategoryModel>> {
        return repository.getGenres()
    }
}
