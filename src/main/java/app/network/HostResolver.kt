package app.network

import com.app.data.repository.lowcost.model.BaseXVidModel
import com.app.data.repository.lowcost.model.XVidModel
import io.reactivex.Observable

/** A data source the paged screens load from; one that knows video hosts resolves their links. */
interface HostResolver {
    /**
     * The default does no lookup; the url is wrapped in one XVidModel.
     */
    fun resolve(url: String): Observable<BaseXVidModel> = Observable.just(XVidModel(url))
}
