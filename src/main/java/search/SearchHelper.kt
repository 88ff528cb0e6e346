/*
 * Connects one SearchView to a SearchCallback. A submit clears focus and passes on the trimmed
 * query. Text changes are passed on only while the view is expanded and no reset is running. The
 * search button reports opened and the close button reports closed. attach must run before any
 * events arrive, while setHint may come before or after it, because the hint is stored and applied
 * on attach.
 */
package search

import androidx.appcompat.widget.SearchView
import app.ui.base.BaseActivity

/**
 * The search helper of a screen: listens to one SearchView and reports open, close, typed and
 * submitted text to its callback. reset() closes the view without reporting the cleared text.
 */
class SearchHelper(private val context: BaseActivity) {
    private var searchView: SearchView? = null
    private var callback: SearchCallback? = null
    private var hint: String? = null
    /**
     * Set only during reset, so that the text change caused by setQuery("") is not reported as
     * typing.
     */
    private var resetting = false

    fun setHint(hint: String) {
        this.hint = hint
        searchView?.queryHint = hint
    }

    fun setCallback(callback: SearchCallback) {
        this.callback = callback
    }

    fun attach(view: SearchView) {
        searchView = view
        view.queryHint = hint
        view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                view.clearFocus()
                callback?.onQueryTextSubmit(query?.trim() ?: "")
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                if (!resetting && !view.isIconified) callback?.onQueryTextChange(newText?.trim() ?: "")
                return true
            }
        })
        view.setOnSearchClickListener { callback?.onSearchOpened() }
        view.setOnCloseListener {
            callback?.onSearchClosed()
            // Returning false lets SearchView carry out its own close handling after the callback
            // runs.
            false
        }
    }

    fun isSearchEnabled(): Boolean = searchView?.isIconified == false

    fun reset() {
        val view = searchView ?: return
        if (view.isIconified) return
        resetting = true
        view.setQuery("", false)
        // Collapsing the view happens while resetting is still true, so any text change it fires
        // is also ignored.
        view.isIconified = true
        resetting = false
        context.currentFocus?.clearFocus()
    }
}
