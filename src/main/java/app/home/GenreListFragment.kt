/*
 * Shows categories in a two-column grid whose items open through mainActivity.openEntity.
 * setUpRecycler gets CategoryPageViewModel from the activity's factory and attaches a listener to
 * it. When a page arrives that is not marked online while the network is available, the listener
 * posts the list again to pageData as a result with code 204 and the message "read from cache".
 */
package app.home

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.app.data.model.NMCategoryModel
import app.data.remote.ApiRepository
import com.app.domain.entity.AppResult
import app.factory.CategoryPageViewModel
import app.livedata.PageLoadListener
import com.syvolin.movie.app1.R
import app.ui.base.ItemAdapter
import listener.ItemClickListener
import listfragment.BaseListFragment
import utils.NetworkUtils
import app.ui.adapter.CategoryAdapter
import utils.Logger2

class GenreListFragment : BaseListFragment<NMCategoryModel, ApiRepository>() {
    override fun createAdapter(list: java.util.ArrayList<NMCategoryModel>): ItemAdapter<NMCategoryModel> {
        val adapter = CategoryAdapter(mainActivity, list)
        adapter.setItemClickListener(object:ItemClickListener<NMCategoryModel>{
            override fun onItemClick(item: NMCategoryModel) {
                mainActivity.openEntity(item)
            }
        })
        return adapter
    }

    override fun setUpRecycler() {
        viewModel = ViewModelProvider(this, mainActivity.viewModeFactory)[CategoryPageViewModel::class.java]
        (viewModel as CategoryPageViewModel).listener = (object : PageLoadListener<NMCategoryModel>{
            override fun onDataLoaded(
                list: ArrayList<NMCategoryModel>?,
                total: Int,
                isOnline: Boolean,
                isCache: Boolean
            ) {
                Logger2.debug("IPTV", "======>genres = $isOnline size =${list?.size}")
                // Online pages are left alone; a page not marked online while the network is
                // available is posted again with code 204.
                if(!isOnline && NetworkUtils.isNetworkAvailable(mainActivity)){
                    val response = AppResult<NMCategoryModel>(
                        204,
                        "read from cache"
                    )
                    response.datas = list
                    viewModel.pageData.postValue(response)
                }
            }
        })
    }

    override fun setUpLayoutManager() {
        val spacing = mainActivity.resources.getDimensionPixelOffset(R.dimen.dialog_margin)
        val halfSpacing = mainActivity.resources.getDimensionPixelOffset(R.dimen.small_margin)
        val divider = ContextCompat.getDrawable(mainActivity,R.drawable.alpha_divider_large_verti)
        binding.recyclerView.setupGrid(
            2,
            divider
        )
        // Left and right get the small margin and top and bottom the larger dialog margin; the
        // large vertical divider drawable goes to setupGrid with the column count.
        binding.recyclerView.setPadding(halfSpacing,spacing,halfSpacing,spacing)
    }
}
