/*
 * Lists the videos of one package with native ads mixed in, plus a genre filter and search in its
 * own toolbar. setUpRecycler wires the package view model: its genre list fills genres and then
 * triggers the first reload. Each loaded page goes through the favorite store before
 * onVideosLoaded, and favorite results are forwarded to the main activity. loadData either fetches
 * the genres first or reloads at once, and the filter dialog and search both lead back into
 * reloads.
 */
package app.home

import app.ui.adapter.VideoAdapter
import app.analytics.Analytics
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.binding.SearchToolbarBinding
import app.factory.FavoriteVideoPagedViewModel
import app.factory.PackagePageInput
import app.factory.PackageViewModel
import app.livedata.PageLoadListener
import app.usecase.FavoriteCallback
import com.app.data.model.NMVideoModel
import com.app.data.model.PackageModel
import com.syvolin.movie.app1.R
import listfragment.AdListFragment
import com.afollestad.materialdialogs.list.listItems
import app.ui.base.ItemAdapter
import listener.ItemClickListener
import search.SearchCallback
import app.data.local.PreferenceStore
import utils.StringHelper

class PackageVideoListFragment : AdListFragment<NMVideoModel, Analytics>() {

    private lateinit var urlHost: String
    var packageModel: PackageModel? = null
    var actionBarBinding: SearchToolbarBinding? = null
    var genres: ArrayList<String>? = null

    /**
     * Builds the list entry that holds an ad: a video whose id is the current item count as a Long
     * (12L when 12 items are listed), carrying the ad model for adType.
     */
    override fun createAdEntity(totalItems: Int, adType: String): NMVideoModel {
        val video = NMVideoModel(totalItems.toLong())
        video.nativeAd = createAdModel(adType)
        return video
    }

    override fun releaseNativeAd(video: NMVideoModel) {
        // An entry with no ad model destroys nothing.
        video.nativeAd?.onDestroyAds()
    }

    fun updateFavorite(video: NMVideoModel) {
        try {
            if (adapter != null) {
                // Only a non-negative index from isFavorite refreshes a row; a failed cast or any
                // other exception is printed and ignored.
                val index = (viewModel as FavoriteVideoPagedViewModel<*>).isFavorite(items, video.id, video.isFavorite)
                if (index >= 0) notifyItemChangedAt(index)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun createAdapter(list: ArrayList<NMVideoModel>): ItemAdapter<NMVideoModel> {
        val adCreator = mainActivity.advertisement
        // urlHost is lateinit and set in setUpRecycler, so that must run before this or the
        // adapter throws.
        val adapter = VideoAdapter(mainActivity, list, headerView, adCreator, urlHost)
        adapter.setItemClickListener(object : ItemClickListener<NMVideoModel> {
            override fun onItemClick(video: NMVideoModel) {
                mainActivity.openEntity(video)
            }
        })
        adapter.setFavoriteCallback(object : FavoriteCallback {
            override fun onFavoriteChanged(video: NMVideoModel, isFavorite: Boolean) {
                (viewModel as FavoriteVideoPagedViewModel<*>).setFavorite(video, isFavorite)
            }
        })
        return adapter
    }

    fun showGenreFilter() {
        genres?.let { genres ->
            val builder = mainActivity.dialogManager.showChoiceDialog(R.string.title_filter, R.string.title_cancel)
            // single-choice list; the first entry stands for all videos (no genre filter)
            builder.listItems(null, genres, null, false) { dialogInterface,
                                                   which, _ ->
                dialogInterface.dismiss()
                (viewModel.input as PackagePageInput).uri = if (which > 0) genres.get(which) else null
                // With genres ["All videos", "Action", "Drama"], picking index 2 sets uri to
                // "Drama" and picking index 0 clears it before the list reloads.
                reloadData()
            }
            builder.show()
        }
    }

    override fun setUpRecycler() {
        viewModel = ViewModelProvider(this, mainActivity.viewModeFactory).get(PackageViewModel::class.java)
        val pageInput = viewModel.input as PackagePageInput
        // Falls back to 0 when no package was restored.
        pageInput.packageId = packageModel?.id ?: 0

        (viewModel as FavoriteVideoPagedViewModel<*>).favoriteResult.observe(this) {
            // Favorite results from this list are passed to the main activity so it can update its
            // fragments.
            mainActivity.updateFragments(it)
        }

        (viewModel as FavoriteVideoPagedViewModel<*>).listener = (object : PageLoadListener<NMVideoModel> {

            // Favorites of each loaded page are saved first, with a null page treated as empty,
            // and only then does the page reach onVideosLoaded with its load-more flag.
            override fun onDataLoaded(items: ArrayList<NMVideoModel>?, totalPages: Int, isFromLocalData:
            Boolean, isLoadMore: Boolean) {
                (viewModel as FavoriteVideoPagedViewModel<*>).saveFavorites(items ?: ArrayList())
                onVideosLoaded(items, isLoadMore)
            }
        })

        (viewModel as PackageViewModel).groups.observe(this) { items: ArrayList<String>? ->
            val count = items?.size ?: 0
            // A copy, so a list the view model delivers again never gets a second label.
            genres = items?.let { ArrayList(it) }
            // count is taken before the label goes in, so ["Action", "Drama"] gives count 2 and
            // genres ["All videos", "Action", "Drama"]; an empty list stays empty and gets no
            // label.
            if (count > 0) genres?.add(0, getString(R.string.title_all_videos))
            val fragmentConfig = viewModel.config
            fragmentConfig?.isLoaded = true
            // The filter shows only when at least one genre exists and the list is still empty;
            // while actionBarBinding is null, before setUpToolbar, nothing changes.
            actionBarBinding?.filterLayout?.visibility = if (count > 0 && !hasItems()) View.VISIBLE else View.GONE
            // Once the genres are known, the first page is loaded with the current search query.
            viewModel.reload(false, true, query())
        }
        // The host passed to every adapter is read from preferences under "url_endpoint".
        urlHost = mainActivity.sharedPrefStorage.get("url_endpoint", String::class)
    }

    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        prepareLoad(isRefresh, isLoadMore)
        // A load-more with no items yet hides the filter and fetches the genres, and the groups
        // observer then does the reload. Any other call reloads directly with the current query.
        if (isLoadMore && !hasItems()) {
            actionBarBinding?.filterLayout?.visibility = View.GONE
            (viewModel as PackageViewModel).loadGroups()
        } else {
            val fragmentConfig = viewModel.config
            fragmentConfig?.isLoaded = true
            viewModel.reload(false, true, query())
        }
    }

    override fun setUpToolbar() {
        val toolbarBinding: SearchToolbarBinding = DataBindingUtil.inflate(layoutInflater, R.layout
                .item_action_bar_with_filter, viewBinding.layoutTop, false)
        toolbarBinding.titleView.text = StringHelper.formatText(title())
        toolbarBinding.backButton.setOnClickListener { handleBackPress(mainActivity) }
        toolbarBinding.filterButton.setOnClickListener { showGenreFilter() }
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RelativeLayout
                .LayoutParams.WRAP_CONTENT)
        viewBinding.layoutTop.addView(toolbarBinding.root, params)
        viewBinding.layoutTop.visibility = View.VISIBLE
        val searchMenuItem = toolbarBinding.searchView
        // An open search hides the title and makes the filter INVISIBLE so it keeps its space;
        // closing the search shows both again.
        initSearch(mainActivity, searchMenuItem, R.string.title_search, callback = object : SearchCallback {

            override fun onSearchOpened() {
                toolbarBinding.titleView.visibility = View.GONE
                toolbarBinding.filterLayout.visibility = View.INVISIBLE
            }

            override fun onSearchClosed() {
                toolbarBinding.titleView.visibility = View.VISIBLE
                toolbarBinding.filterLayout.visibility = View.VISIBLE
            }

            override fun onSearchSubmitted(query: String) {
                super.onSearchSubmitted(query)
                submitSearch(query, false)
            }
        })
        // Stored last, so the groups observer's filter toggling only takes effect once this
        // toolbar is in place.
        actionBarBinding = toolbarBinding
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        packageModel?.let { savedInstanceState.putParcelable("model", it) }
    }

    override fun setUpLayoutManager() {
        val spacing = mainActivity.resources.getDimensionPixelOffset(R.dimen.small_margin)
        val paddingTop = mainActivity.resources.getDimensionPixelOffset(R.dimen.dialog_margin)
        val divider = ContextCompat.getDrawable(mainActivity, R.drawable.alpha_divider_large_verti)
        viewBinding.recyclerView.addDivider(3, divider)
        // Left and right get the small margin and top and bottom the dialog margin, before the
        // base class sets up the layout manager.
        viewBinding.recyclerView.setPadding(spacing, paddingTop, spacing, paddingTop)
        super.setUpLayoutManager()
    }

    override fun restoreState(savedInstanceState: Bundle) {
        super.restoreState(savedInstanceState)
        // Uses the same key as onSaveInstanceState; the restored package supplies the id in
        // setUpRecycler.
        packageModel = savedInstanceState.getParcelable("model")
    }

    @StringRes
    override fun getEmptyTextRes(): Int {
        return R.string.title_no_video
    }
}
