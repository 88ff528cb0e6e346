/*
 * Binds video rows on top of NativeAdAdapter. Models holding a native ad go through loadAd. The
 * rest inflate item_video into a ThumbnailViewHolder sized by width, and get the model, the click
 * listener and a thumbnail built from host. Tapping the heart flips the model's favourite flag in
 * place, redraws the row and reports the new state to the callback given to setFavoriteCallback,
 * if one is set.
 */
package app.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.ads.AdProvider
import app.binding.VideoItemBinding
import app.ui.base.BaseViewHolder
import app.usecase.FavoriteCallback
import com.app.data.model.NMVideoModel
import com.syvolin.movie.app1.R
import com.syvolin.movie.app1.libs.imageloader.GlideImageLoader

/**
 * Video rows (item_video): thumbnail, name, genres and a heart that toggles the favourite; rows
 * holding a native ad show the ad instead.
 */
class VideoAdapter(
    context: Context,
    items: ArrayList<NMVideoModel>?,
    headerView: View?,
    adProvider: AdProvider?,
    private val host: String,
    private val width: Int = 0
) : NativeAdAdapter<NMVideoModel>(context, items, headerView, adProvider) {

    /**
     * Optional; while null, the heart still toggles the row but nothing outside the adapter is
     * told.
     */
    private var favoriteCallback: FavoriteCallback? = null

    fun setFavoriteCallback(callback: FavoriteCallback?) {
        favoriteCallback = callback
    }

    override fun isAdItem(item: NMVideoModel?): Boolean = item?.nativeAd != null

    override fun bindItem(item: NMVideoModel, holder: NativeAdViewHolder) = loadAd(item.nativeAd, holder)

    override fun getLayoutId(viewType: Int): Int = R.layout.item_video

    override fun createViewHolder(parent: ViewGroup, viewType: Int, dataBinding: ViewDataBinding): BaseViewHolder =
        ThumbnailViewHolder(dataBinding, width)

    override fun bindViewHolder(holder: BaseViewHolder, position: Int) {
        // The !! fails here if the adapter was built with a null list.
        val item = getListModels()!![position]
        val binding = holder.getBinding() as VideoItemBinding
        binding.setVideo(item)
        binding.setListener(getListener())
        GlideImageLoader.displayImage(getContext(), binding.thumbnailView, item.getArtWork(host), placeholder = R.drawable.bg_thumbnail_default)
        // The listener is set anew on every bind, so in a recycled row it always acts on the item
        // bound last.
        binding.favoriteIcon.setOnClickListener {
            item.isFavorite = !item.isFavorite
            binding.setVideo(item)
            // Rebinding the same object and then invalidating every expression makes the heart
            // redraw with the flipped flag.
            binding.invalidateAll()
            // The callback gets the value after the flip: a video that was not a favourite is
            // reported with true.
            favoriteCallback?.onFavoriteChanged(item, item.isFavorite)
        }
    }
}
