package app.model

/** Paging input: page is the item offset sent to the server, pageSize the limit, query the search text. */
open class ObservableLoader(
    open var page: Int = 0,
    open var pageSize: Int = 21,
    open var query: String? = null
) {
    /**
     * Same value as page: an item offset, not a page index.
     */
    val offset: Int get() = page
    val size: Int get() = pageSize
}
