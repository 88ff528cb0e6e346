/*
 * Paging request that also carries seriesId, defaulting to page 0 and 21 items.
 */
package app.factory

import app.model.ObservableLoader

class SeasonPageInput(
    override var page: Int = 0,
    override var pageSize: Int = 21,
    override var query: String? = null,
    var seriesId: Long = 0L) :
        ObservableLoader(page = page, pageSize = pageSize, query = query)
