package listfragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerViewFragmentBinding
import app.factory.PagedViewModel
import app.fragment.BaseSearchFragment
import app.network.HostResolver
import app.ui.base.ItemAdapter
import com.app.domain.entity.AppResponse
import com.app.domain.entity.AppResult
import com.syvolin.movie.app1.R
import com.syvolin.movie.app1.ui.main.MainActivity
import utils.NetworkUtils

/**
 * A paged list screen: the view model gets the screen's config, the first page comes from
 * reload (cache first), the next ones from loadPage at the item offset reached so far when the
 * list is scrolled to its end; pull to refresh reloads from the server.
 */
abstract class BaseListFragment<T, R : HostResolver> : BaseSearchFragment<RecyclerViewFragmentBinding>() {
    lateinit var mainActivity: MainActivity
    lateinit var viewModel: PagedViewModel<T, R>
    var adapter: ItemAdapter<T>? = null
    var items: ArrayList<T> = ArrayList()
    var headerView: View? = null
    /** Item offset of the next page (server items only). */
    var currentPage = 0
    private var hasMore = false
    private var loadingMore = false

    val binding: RecyclerViewFragmentBinding get() = viewBinding
    val fragmentConfig get() = configModel

    abstract fun createAdapter(items: ArrayList<T>): ItemAdapter<T>

    abstract fun setUpRecycler()

    open fun setUpLayoutManager() {
        if (binding.recyclerView.layoutManager == null) binding.recyclerView.setVerticalRecyclerView()
    }

    @StringRes
    open fun getEmptyTextRes(): Int = R.string.title_no_data

    open fun setUpToolbar() {}

    /** How many of a page's rows came from the server (ad rows are not counted). */
    open fun countServerItems(datas: ArrayList<T>?): Int = datas?.size ?: 0

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerViewFragmentBinding =
        RecyclerViewFragmentBinding.inflate(inflater)

    override fun setupViews() {
        mainActivity = requireActivity() as MainActivity
        setUpRecycler()
        // The view model reads this screen's config for caching and paging.
        viewModel.config = configModel
        viewModel.pageData.observe(viewLifecycleOwner) { onPageLoaded(it) }
        viewModel.pageResponse.observe(viewLifecycleOwner) { onResponse(it) }
        setUpLayoutManager()
        setUpToolbar()
        binding.refreshLayout.setOnRefreshListener { loadData(true, false) }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // GridLayoutManager extends LinearLayoutManager, so grids page too; other layout
                // managers never load more.
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                // This fires on every scroll event at the end of the list; the guard in loadMore
                // keeps it to one request.
                if (manager.findLastVisibleItemPosition() >= manager.itemCount - 1) loadMore()
            }
        })
    }

    override fun onLoad() {
        // The first load is not a refresh, so the cache may serve it.
        loadData(false, true)
    }

    open fun loadData(refresh: Boolean, isLoadMore: Boolean) {
        prepareLoad(refresh, isLoadMore)
        viewModel.reload(refresh, true, query())
    }

    /** Asks for the next page when the last one was full and none is on its way. */
    fun loadMore(): Boolean {
        // hasMore stays false until a loaded page reports more; prepareLoad clears it so a stale
        // load-more cannot follow a reload.
        if (!hasMore || loadingMore) return false
        loadingMore = true
        binding.footerBinding.root.visibility = View.VISIBLE
        viewModel.loadPage(currentPage)
        return true
    }

    fun prepareLoad(refresh: Boolean, isLoadMore: Boolean) {
        // A new load drops any pending load-more, so its result is treated as a first page and
        // replaces the list.
        loadingMore = false
        hasMore = false
        configModel?.isNetworkOn = NetworkUtils.isNetworkAvailable(mainActivity)
        binding.emptyStatesBinding.root.visibility = View.GONE
        // A refresh shows the pull spinner instead; the centre progress bar appears only when the
        // list is empty.
        if (!refresh) binding.progressBar.visibility = if (hasItems()) View.GONE else View.VISIBLE
    }

    private fun onPageLoaded(result: AppResult<T>?) {
        // For example, loading more at currentPage 21 with 21 server rows plus ads gives 42; a
        // first page starts at 0.
        val offset = if (loadingMore) currentPage else 0
        // This must run before loadingMore is cleared, because that flag decides whether the list
        // is appended to or replaced.
        if (!loadingMore) items.clear()
        loadingMore = false
        result?.datas?.let { items.addAll(it) }
        // Ad rows are excluded so that currentPage stays a server offset.
        val count = countServerItems(result?.datas)
        currentPage = offset + count
        hasMore = viewModel.hasMorePages(count, offset)
        notifyDataset()
        binding.progressBar.visibility = View.GONE
        binding.refreshLayout.isRefreshing = false
        binding.footerBinding.root.visibility = View.GONE
    }

    private fun onResponse(response: AppResponse?) {
        // Loading states are ignored; data arrives through pageData.
        if (response == null || response.state == AppResponse.STATE_LOADING) return
        binding.progressBar.visibility = View.GONE
        binding.refreshLayout.isRefreshing = false
        binding.footerBinding.root.visibility = View.GONE
        if (response.state == AppResponse.STATUS_ERROR) {
            // hasMore is kept, so a later scroll retries the failed page.
            loadingMore = false
            reviewRecycler()
        }
    }

    /** Shows the rows (building the adapter on first use) and the empty state. */
    fun notifyDataset() {
        if (adapter == null) {
            // The adapter wraps this same list, so later changes to items show up through
            // notifyDataSetChanged.
            adapter = createAdapter(items)
            binding.recyclerView.adapter = adapter
        } else {
            adapter?.notifyDataSetChanged()
        }
        reviewRecycler()
    }

    /** Shows the empty text when the list has no rows. */
    fun reviewRecycler() {
        val empty = !hasItems()
        // The text is set each time so a changed getEmptyTextRes takes effect.
        binding.emptyStatesBinding.messageView.setText(getEmptyTextRes())
        binding.emptyStatesBinding.root.visibility = if (empty) View.VISIBLE else View.GONE
    }

    fun notifyItemChangedAt(position: Int) {
        // A header row shifts every position down by one.
        adapter?.notifyItemChanged(if (adapter?.hasHeader() == true) position + 1 else position)
    }

    fun hasItems(): Boolean = items.isNotEmpty()

    fun reloadData() = loadData(false, false)

    fun query(): String? = keyword

    fun title(): String? = configTitle
}
