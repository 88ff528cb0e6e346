/*
 * Lists the seasons of one series held in selectedSeries. The series is written to the saved state
 * under "model" and read back in restoreState. setUpRecycler copies its id into
 * SeasonPageInput.seriesId, so the series must already be set by then or the id falls back to 0.
 */
package app.home

import app.ui.adapter.SeasonAdapter
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.ui.base.ItemAdapter
import listener.ItemClickListener
import com.app.data.model.NMSeasonModel
import com.app.data.model.NMSeriesModel
import com.syvolin.movie.app1.R
import app.factory.SeasonPageInput
import app.factory.SeasonPageViewModel
import listfragment.BaseListFragment
import app.data.remote.ApiRepository

class SeasonListFragment:BaseListFragment<NMSeasonModel, ApiRepository>() {
    //***PROPERTY***
    private var selectedSeries: NMSeriesModel? = null
    //***LIFECYCLE***
    override fun createAdapter(items: ArrayList<NMSeasonModel>): ItemAdapter<NMSeasonModel> {
        return SeasonAdapter(mainActivity,items).apply {
            setOnItemClickListener(object : ItemClickListener<NMSeasonModel>{
                override fun onItemClick(item: NMSeasonModel) {
                    // Before opening, the tapped season takes the series image, description and
                    // name, changing the list item itself. Each field gets an empty string when no
                    // series is set.
                    item.img = selectedSeries?.img ?:""
                    item.des=selectedSeries?.des ?:""
                    item.series=selectedSeries?.name ?:""
                    mainActivity.openEntity(item)
                }
            })
        }
    }

    override fun setUpRecycler() {
        viewModel = ViewModelProvider(this, mainActivity.viewModeFactory).get(SeasonPageViewModel::class.java)
        (viewModel.input as SeasonPageInput).seriesId = selectedSeries?.id ?: 0L
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is written when there is no series, so restoreState then reads null.
        if(selectedSeries != null) outState.putParcelable("model",selectedSeries)
    }

    override fun setUpLayoutManager() {
        viewBinding.recyclerView.setVerticalRecyclerView()
    }

    override fun getEmptyTextRes()= R.string.title_no_seasons

    override fun restoreState(savedInstance: Bundle) {
        super.restoreState(savedInstance)
        selectedSeries =savedInstance.getParcelable("model")
    }
}
