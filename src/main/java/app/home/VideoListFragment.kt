/*
 * Shows a three-column grid of videos mixed with native ads, for the list kind given by
 * fragmentConfig.type. setUpRecycler picks a view model for types 4 to 7 and casts it to
 * FavoriteVideoPagedViewModel. Through that cast it forwards favorite results to
 * mainActivity.updateFragments and installs a PageLoadListener that saves favorites, inserts ads
 * and posts cached pages when offline. The chosen category is kept in selectedCategory, saved
 * under "model" and copied into VideoPageInput.genreId. onFavoriteChanged refreshes either the
 * whole favorites list or just one changed row.
 */
package app.home

import app.ui.adapter.VideoAdapter
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.ui.base.ItemAdapter
import listener.ItemClickListener
import com.app.data.model.NMCategoryModel
import com.app.data.model.NMVideoModel
import com.app.domain.entity.AppResult
import com.syvolin.movie.app1.R
import app.factory.CategoryViewModel
import app.factory.FavoriteVideoPageViewModel
import app.factory.FavoriteVideoPagedViewModel
import app.factory.RelatedVideoPageViewModel
import app.factory.VideoPageInput
import app.factory.VideoPageViewModel
import listfragment.AdListFragment
import app.livedata.PageLoadListener
import app.data.remote.ApiRepository
import app.usecase.FavoriteCallback
import utils.NetworkUtils

class VideoListFragment: AdListFragment<NMVideoModel, ApiRepository>() {
    //***PROPERTY***
    private var selectedCategory: NMCategoryModel?=null
    /**
     * Assigned only at the end of setUpRecycler. createAdapter reads it, so reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var urlHost:String
    //***MEMBER***
    override fun createAdapter(items: ArrayList<NMVideoModel>): ItemAdapter<NMVideoModel> {
        return VideoAdapter(mainActivity,items,headerView,mainActivity.advertisement,urlHost).apply {
            setOnItemClickListener(object : ItemClickListener<NMVideoModel>{
                override fun onItemClick(item: NMVideoModel) = mainActivity.openEntity(item)
            })
            setFavoriteCallback(object : FavoriteCallback{
                override fun onFavoriteChanged(item: NMVideoModel, isFavorite: Boolean) = (viewModel as FavoriteVideoPagedViewModel<*>).setFavorite(item, isFavorite)
            })
        }
    }

    /**
     * An ad placeholder uses its list index as id, for example index 8 gives id 8L, and carries
     * the native ad built by createAdModel.
     */
    override fun createAdEntity(index: Int, adType: String)=NMVideoModel(index.toLong()).apply { nativeAd =createAdModel(adType) }

    override fun destroyAd(adEntity: NMVideoModel) { adEntity.nativeAd?.onDestroyAds() }

    override fun setUpRecycler() {
        // fragmentConfig must be non-null here. A type outside 4 to 7 assigns no view model in
        // this block, and the casts below then use whatever viewModel already holds.
        when(fragmentConfig!!.type){
            4 -> {
                viewModel = ViewModelProvider(this, mainActivity.viewModeFactory).get(VideoPageViewModel::class.java)
            }
            5 -> {
                viewModel = ViewModelProvider(this,mainActivity.viewModeFactory).get(RelatedVideoPageViewModel::class.java)
            }
            6 ->{
                viewModel = ViewModelProvider(this, mainActivity.viewModeFactory).get(CategoryViewModel::class.java)
                (viewModel.input as VideoPageInput).genreId = selectedCategory?.id ?:0L
            }
            7 ->{
                viewModel = ViewModelProvider(this, mainActivity.viewModeFactory).get(FavoriteVideoPageViewModel::class.java)
            }
        }
        (viewModel as FavoriteVideoPagedViewModel<*>).favoriteResult.observe(this, { model ->
            mainActivity.updateFragments(model)
        })
        (viewModel as FavoriteVideoPagedViewModel<*>).listener = (object : PageLoadListener<NMVideoModel> {
            // A null page is saved as an empty favorites list, while insertAds still receives the
            // original value.
            override fun onDataLoaded(items: ArrayList<NMVideoModel>?, limit: Int, isRefresh: Boolean, isAppending: Boolean) {
                (viewModel as FavoriteVideoPagedViewModel<*>).saveFavorites(items ?: ArrayList())
                insertAds(items,isAppending)
                // Only a non-refresh load with no network re-posts the same items as a code 204
                // result marked "read from cache".
                if(!isRefresh && !NetworkUtils.isNetworkAvailable(mainActivity))
                    viewModel.pageData.postValue(AppResult<NMVideoModel>(204, "read from cache").apply { datas =items })
            }
        })
        // The stored "url_endpoint" value is cast to String, so a missing or non-String value
        // throws here.
        urlHost = mainActivity.sharedPrefStorage.readValue("url_endpoint", String::class) as String
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if(selectedCategory != null) outState.putParcelable("model",selectedCategory)
    }

    override fun setUpLayoutManager() {
        val itemSpacing=mainActivity.resources.getDimensionPixelOffset(R.dimen.small_margin)
        val tSpacing=mainActivity.resources.getDimensionPixelOffset(R.dimen.dialog_margin)
        val drawable = ContextCompat.getDrawable(mainActivity, R.drawable.alpha_divider_large_verti)
        // The grid uses three columns with the large divider. Horizontal padding is small_margin,
        // vertical padding is dialog_margin, and the base setup runs afterwards.
        viewBinding.recyclerView.setGridRecyclerView(3,drawable)
        viewBinding.recyclerView.setPadding(itemSpacing,tSpacing,itemSpacing,tSpacing)
        super.setUpLayoutManager()
    }

    /**
     * Type 7 is the favorites list, so it gets its own empty text.
     */
    override fun getEmptyTextRes() =if(fragmentConfig!!.type == 7) R.string.title_no_fav_data else R.string.title_no_video

    override fun restoreState(savedInstance: Bundle) {
        super.restoreState(savedInstance)
        // Restoring goes through setSelectedCategory so that an already built adapter also gets
        // its genreId updated.
        setSelectedCategory(savedInstance.getParcelable("model") as NMCategoryModel?)
    }

    fun setSelectedCategory(category: NMCategoryModel?){
        this.selectedCategory=category
        // A non-null adapter shows that setUpRecycler has already set viewModel. Before that, only
        // the field is stored and setUpRecycler applies it. Inputs that are not VideoPageInput are
        // skipped.
        if(adapter != null){
            val input=viewModel.input as? VideoPageInput
            input?.genreId = this.selectedCategory?.id ?:0L
        }
    }

    fun onFavoriteChanged(item: NMVideoModel){
        try {
            if(fragmentConfig!!.type == 7){
                // A null list counts as empty.
                val isEmpty=(items?.size ?:0) ==0
                val shouldLoadFav=adapter != null && isEmpty
                // In the favorites list, a missing adapter or an empty list triggers a full
                // notifyDataset. Otherwise reviewRecycler runs on the existing rows.
                if(adapter == null || shouldLoadFav) notifyDataset()
                else if(adapter != null) reviewRecycler()
            }else{
                if(adapter != null){
                    // isFavorite finds the index of the item's id in items. A negative result
                    // means the video is not shown here, so no row is redrawn.
                    val pos=(viewModel as FavoriteVideoPagedViewModel<*>).isFavorite(items,item.id, item.isFavorite)
                    if(pos>=0) notifyItemChangedAt(pos)
                }
            }
        }catch (e: Exception){ e.printStackTrace() }
    }
}
