/*
 * Builds the home screen from HomePageViewModel: setupViews wires the observers and
 * pull-to-refresh, onLoad asks the view model to load, and each result rebuilds every row from
 * scratch. The video adapters of the built rows are kept in one list so a favourite change made on
 * another screen can be shown on them. Each favourite toggle in a row is passed back to the view
 * model.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SeeMoreSectionBinding
import app.binding.VideosTabBinding
import app.factory.HomePageViewModel
import app.fragment.BaseSearchFragment
import app.livedata.PageLoadListener
import app.ui.adapter.EditorChoicesAdapter
import app.ui.adapter.SeriesAdapter
import app.ui.adapter.VideoAdapter
import app.ui.base.ItemAdapter
import app.usecase.FavoriteCallback
import com.app.data.model.NMCategoryModel
import com.app.data.model.NMHomeModel
import com.app.data.model.NMVideoModel
import com.app.domain.entity.AppResponse
import com.app.domain.entity.AppResult
import com.app.domain.entity.BaseEntity
import com.google.android.material.chip.Chip
import com.syvolin.movie.app1.R
import com.syvolin.movie.app1.ui.main.MainActivity
import listener.ItemClickListener
import utils.NetworkUtils

/**
 * The home tab (layout type 13): sections of getNewIptvHome - genre chips, editor's choices in a
 * pager, then featured, newest and series rows, each with "see more" opening the full list.
 */
class HomeFragment : BaseSearchFragment<VideosTabBinding>() {
    lateinit var mainActivity: MainActivity
    lateinit var viewModel: HomePageViewModel
    /**
     * Read once from the url_endpoint setting and handed to every adapter; it is not read again
     * while the fragment lives.
     */
    private lateinit var urlHost: String
    /**
     * The adapters refreshItem walks. The list is rebuilt on each showHome, and series rows are
     * never added to it.
     */
    private val videoAdapters = ArrayList<ItemAdapter<NMVideoModel>>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VideosTabBinding =
        VideosTabBinding.inflate(inflater)

    override fun setupViews() {
        mainActivity = requireActivity() as MainActivity
        urlHost = mainActivity.sharedPrefStorage.getValue("url_endpoint", String::class)
        viewModel = ViewModelProvider(this, mainActivity.viewModeFactory).get(HomePageViewModel::class.java)
        viewModel.config = configModel
        // Every loaded home has its featured, newest and editor's-choice lists passed to
        // saveFavorites. Series are left out, and a null items list does nothing.
        viewModel.listener = object : PageLoadListener<NMHomeModel> {
            override fun onDataLoaded(items: ArrayList<NMHomeModel>?, page: Int, isFallBack: Boolean, isLast: Boolean) {
                items?.forEach { home ->
                    viewModel.saveFavorites(home.featuredMovies ?: ArrayList())
                    viewModel.saveFavorites(home.newestMovies ?: ArrayList())
                    viewModel.saveFavorites(home.editorChoices ?: ArrayList())
                }
            }
        }
        viewModel.pageData.observe(viewLifecycleOwner) { showHome(it) }
        // Any state other than loading hides both spinners, whether or not pageData delivers a
        // result.
        viewModel.pageResponse.observe(viewLifecycleOwner) { response ->
            if (response.state != AppResponse.STATE_LOADING) {
                viewBinding.progressBar.visibility = View.GONE
                viewBinding.refreshLayout.isRefreshing = false
            }
        }
        // Favourite results are handed to the activity rather than applied here.
        viewModel.favoriteResult.observe(viewLifecycleOwner) { mainActivity.updateFragments(it) }
        viewBinding.refreshLayout.setOnRefreshListener { load(true) }
    }

    override fun onLoad() = load(false)

    /**
     * A pull-to-refresh already shows the refresh spinner, so the centre progress bar is shown
     * only for a plain load.
     */
    private fun load(refresh: Boolean) {
        configModel?.isNetworkOn = NetworkUtils.isNetworkAvailable(mainActivity)
        if (!refresh) viewBinding.progressBar.visibility = View.VISIBLE
        viewModel.reload(refresh, true, null)
    }

    /**
     * Clears the chips, rows and videoAdapters before building, so a second result replaces the
     * screen instead of adding rows under the old ones. A null result, or one without a first
     * model, leaves only the empty state.
     */
    private fun showHome(result: AppResult<NMHomeModel>?) {
        viewBinding.progressBar.visibility = View.GONE
        viewBinding.refreshLayout.isRefreshing = false
        val home = result?.firstModel()
        videoAdapters.clear()
        viewBinding.chipGroup.removeAllViews()
        viewBinding.sectionsLayout.removeAllViews()
        viewBinding.emptyStateBinding.root.visibility = if (home == null) View.VISIBLE else View.GONE
        if (home == null) return
        home.genres?.forEach { addGenreChip(it) }
        viewBinding.horizontalScroll.visibility = if (home.genres.isNullOrEmpty()) View.GONE else View.VISIBLE
        val choices = home.editorChoices ?: ArrayList()
        viewBinding.layoutEditorChoice.visibility = if (choices.isEmpty()) View.GONE else View.VISIBLE
        // The editor's-choice pager is rebuilt even when the list is empty, with its layout
        // hidden. Its adapter joins videoAdapters so refreshItem reaches it too.
        viewBinding.viewPager.adapter = EditorChoicesAdapter(mainActivity, choices, urlHost).apply {
            setOnItemClickListener(openItem())
            videoAdapters.add(this)
        }
        // The third argument is the list type that see more passes to showListFragment. Featured
        // sits above newest because rows are added in call order.
        addVideoSection(R.string.title_featured, home.featuredMovies, 5)
        addVideoSection(R.string.title_newest, home.newestMovies, 4)
        val series = home.series
        if (!series.isNullOrEmpty()) {
            // Series rows get no favourite callback and are not added to videoAdapters.
            addSection(R.string.title_tv_series, 9, SeriesAdapter(mainActivity, series, urlHost = urlHost).apply {
                setOnItemClickListener(openItem())
            })
        }
    }

    private fun addGenreChip(genre: NMCategoryModel) {
        val chip = Chip(mainActivity)
        chip.text = genre.name
        chip.setOnClickListener { mainActivity.openEntity(genre) }
        viewBinding.chipGroup.addView(chip)
    }

    private fun addVideoSection(@StringRes title: Int, videos: ArrayList<NMVideoModel>?, type: Int) {
        if (videos.isNullOrEmpty()) return
        val width = resources.getDimensionPixelSize(R.dimen.thumbnail_width)
        val adapter = VideoAdapter(mainActivity, videos, null, null, urlHost, width).apply {
            setOnItemClickListener(openItem())
            setFavoriteCallback(object : FavoriteCallback {
                override fun onFavoriteChanged(video: NMVideoModel, isFavorite: Boolean) = viewModel.setFavorite(video, isFavorite)
            })
        }
        videoAdapters.add(adapter)
        addSection(title, type, adapter)
    }

    /**
     * Inflated without attaching, so addView places it at the end of sectionsLayout. See more
     * reuses the row's title resource and type.
     */
    private fun addSection(@StringRes title: Int, type: Int, adapter: ItemAdapter<*>) {
        val section: SeeMoreSectionBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.item_home_horizontal_list, viewBinding.sectionsLayout, false)
        section.titleView.setText(title)
        section.horizontalRecyclerView.layoutManager = LinearLayoutManager(mainActivity, LinearLayoutManager.HORIZONTAL, false)
        section.horizontalRecyclerView.adapter = adapter
        section.seeMoreButton.setOnClickListener { mainActivity.showListFragment(title, type) }
        viewBinding.sectionsLayout.addView(section.root)
    }

    private fun <T : BaseEntity> openItem() = object : ItemClickListener<T> {
        override fun onItemClick(item: T) = mainActivity.openEntity(item)
    }

    /** Shows a favourite change made elsewhere on the rows holding that video. */
    fun refreshItem(model: NMVideoModel) {
        // For each adapter, viewModel.isFavorite returns a row position for the video in that
        // adapter's list, and only a position of zero or more redraws a row. Adapters without a
        // list are skipped through return@forEach, which moves on to the next adapter.
        videoAdapters.forEach { adapter ->
            val position = viewModel.isFavorite(adapter.getListModels() ?: return@forEach, model.id, model.isFavorite)
            if (position >= 0) adapter.notifyItemChanged(position)
        }
    }
}
