/*
 * Paging request that also carries genreId, defaulting to page 0 and 21 items.
 */
package app.factory

import app.model.ObservableLoader

class VideoPageInput(
    override var page: Int = 0,
    override var pageSize: Int = 21,
    override var query: String? = null,
    var genreId: Long = 0L) :
        ObservableLoader(page = page, pageSize = pageSize, query = query)
