/*
 * Paging request that also carries a packageId and a uri, defaulting to page 0 and 21 items.
 */
package app.factory

import app.model.ObservableLoader

class PackagePageInput(
    var packageId: Long = 0L,
    var uri: String? = null,
    page: Int = 0,
    pageSize: Int = 21,
    query: String? = null) :
        ObservableLoader(page = page, pageSize = pageSize, query = query)
