/*
 * Lists series in a three-column grid with native ads placed among the items. Ad slots are
 * NMSeriesModel entries built by createAdEntity and torn down by releaseAd. Every loaded page goes
 * through insertAds first. As in the genre list, a page not marked online while the network is
 * available is posted again to pageData with code 204. The adapter needs urlHost, which
 * setUpRecycler reads from shared preferences.
 */
package app.home

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.app.data.model.NMSeriesModel
import app.data.remote.ApiRepository
import com.app.domain.entity.AppResult
import app.factory.SeriesPageViewModel
import app.livedata.PageLoadListener
import com.syvolin.movie.app1.R
import app.ui.base.ItemAdapter
import listener.ItemClickListener
import listfragment.AdListFragment
import utils.NetworkUtils
import app.ui.adapter.SeriesAdapter

class SeriesListFragment : AdListFragment<NMSeriesModel,ApiRepository>() {
    /**
     * lateinit: createAdapter reads it, so the access throws unless setUpRecycler has already
     * stored the url_endpoint value.
     */
    lateinit var urlHost: String
     /**
      * An ad slot is a series entry carrying only the given id and a native ad of the requested
      * type.
      */
     override fun createAdEntity(id:Int, adType: String): NMSeriesModel {
        val entity = NMSeriesModel(id.toLong())
        entity.nativeAd = createAdModel(adType)
        return entity
    }

    override fun releaseAd(entity: NMSeriesModel){
        // Entries with no nativeAd are skipped by the safe call.
        entity.nativeAd?.onDestroyAds()
    }

    override fun createAdapter(list: java.util.ArrayList<NMSeriesModel>): ItemAdapter<NMSeriesModel> {
        val adapter = SeriesAdapter(mainActivity, list, advertisement = mainActivity.advertisement, urlHost = urlHost)
        adapter.setItemClickListener(object :ItemClickListener<NMSeriesModel>{
            override fun onItemClick(item: NMSeriesModel) {
                mainActivity.openEntity(item)
            }
        })
        return adapter
    }

    override fun setUpRecycler() {
        viewModel = ViewModelProvider(this, mainActivity.viewModeFactory).get(SeriesPageViewModel::class.java)
        (viewModel as SeriesPageViewModel).listener = (object : PageLoadListener<NMSeriesModel>{
            override fun onDataLoaded(
                list: ArrayList<NMSeriesModel>?,
                total: Int,
                isOnline: Boolean,
                isCache: Boolean
            ) {
                // insertAds runs for every page, cached or not, and is told which, before the
                // offline repost below.
                insertAds(list,isCache)
                if(!isOnline && NetworkUtils.isNetworkAvailable(mainActivity)){
                    val response = AppResult<NMSeriesModel>(204,"read from cache")
                    response.datas = list
                    viewModel.pageData.postValue(response)
                }
            }
        })
        urlHost = mainActivity.sharedPrefStorage.read("url_endpoint", String::class)
    }

    override fun setUpLayoutManager() {
        val spacing = mainActivity.resources.getDimensionPixelOffset(R.dimen.small_margin)
        val margin = mainActivity.resources.getDimensionPixelOffset(R.dimen.dialog_margin)
        val divider = ContextCompat.getDrawable(mainActivity,R.drawable.alpha_divider_small_verti)
        binding.recyclerView.setupGrid(
            3,
            divider
        )
        binding.recyclerView.setPadding(spacing,margin,spacing,margin)
        // Padding and grid are set here before the base class's own layout setup runs.
        super.setUpLayoutManager()
    }

    override fun getEmptyTextRes(): Int {
        return R.string.title_no_series
    }

}
