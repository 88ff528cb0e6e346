package search

/**
 * Events of a search view. A submitted query is reported as onQueryTextSubmit, which by default
 * hands it on to onSearchSubmitted, so screens that only want submitted queries override that.
 */
interface SearchCallback {
    /**
     * An override that does not call this stops onSearchSubmitted from being called.
     */
    fun onQueryTextSubmit(keyword: String) {
        onSearchSubmitted(keyword)
    }

    fun onQueryTextChange(keyword: String) {}

    fun onSearchOpened() {}

    fun onSearchClosed() {}

    fun onSearchSubmitted(keyword: String) {}
}
