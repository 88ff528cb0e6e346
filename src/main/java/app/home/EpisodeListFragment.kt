/*
 * Shows the episodes of one season as a list and opens a tapped episode as a video. The season
 * comes back from saved state under "model". setUpRecycler passes the season's id to the episode
 * page view model, and the adapter's click handler converts each episode using that same season.
 */
package app.home

import app.ui.adapter.EpisodeAdapter
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import app.factory.EpisodePageInput
import app.factory.EpisodePageViewModel
import com.app.data.model.NMEpisodeModel
import com.app.data.model.NMSeasonModel
import com.app.data.model.NMVideoModel
import com.syvolin.movie.app1.R
import listfragment.BaseListFragment
import app.ui.base.ItemAdapter
import listener.ItemClickListener
import app.data.remote.ApiRepository

class EpisodeListFragment : BaseListFragment<NMEpisodeModel, ApiRepository>() {

    private var season: NMSeasonModel? = null

    override fun createAdapter(list: ArrayList<NMEpisodeModel>): ItemAdapter<NMEpisodeModel> {
        val adapter = EpisodeAdapter(mainActivity, list)
        adapter.setItemClickListener(object : ItemClickListener<NMEpisodeModel> {
            override fun onItemClick(episode: NMEpisodeModel) {
                // Description and image are taken from the season, not the episode; with no season
                // both become empty strings.
                val video: NMVideoModel = episode.convertToVideoModel(season)
                video.des = season?.des ?: ""
                video.img = season?.img ?: ""
                mainActivity.openEntity(video)
            }
        })
        return adapter
    }

    override fun setUpRecycler() {
        viewModel = ViewModelProvider(this, mainActivity.viewModeFactory).get(EpisodePageViewModel::class.java)
        val pageInput = viewModel.input as EpisodePageInput
        // With no season restored, the id falls back to 0.
        pageInput.seasonId = season?.id ?: 0
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        season?.let { savedInstanceState.putParcelable("model", it) }
    }

    override fun setUpLayoutManager() {
        val recyclerView = viewBinding.recyclerView
        recyclerView.setLayoutManager()
    }

    override fun restoreState(savedInstanceState: Bundle) {
        super.restoreState(savedInstanceState)
        // Reads the key written in onSaveInstanceState and stays null when nothing was saved.
        season = savedInstanceState.getParcelable("model")
    }

    @StringRes
    override fun getEmptyTextRes(): Int {
        return R.string.title_no_episodes
    }
}
