/*
 * Binds series rows on top of NativeAdAdapter. isAdItem and bindItem supply the ad side, with
 * loadAd filling the ad row. Every other row inflates item_series and gets the model, the shared
 * click listener and a poster, whose URL comes from the model's artwork and the urlHost given at
 * construction.
 */
package app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.ads.AdProvider
import app.binding.SeriesItemBinding
import app.ui.base.BaseViewHolder
import com.app.data.model.NMSeriesModel
import com.syvolin.movie.app1.R
import com.syvolin.movie.app1.libs.imageloader.GlideImageLoader

/** Series rows (item_series): poster, name and date; rows holding a native ad show the ad instead. */
class SeriesAdapter(
    context: Context,
    items: ArrayList<NMSeriesModel>?,
    advertisement: AdProvider? = null,
    private val urlHost: String = ""
) : NativeAdAdapter<NMSeriesModel>(context, items, null, advertisement) {

    /**
     * A row counts as an ad exactly when its model holds a native ad; a null item is never an ad.
     */
    override fun isAdItem(item: NMSeriesModel?): Boolean = item?.nativeAd != null

    override fun bindItem(item: NMSeriesModel, holder: NativeAdViewHolder) = loadAd(item.nativeAd, holder)

    override fun getLayoutId(viewType: Int): Int = R.layout.item_series

    override fun createViewHolder(parent: ViewGroup, viewType: Int, dataBinding: ViewDataBinding): BaseViewHolder =
        BaseViewHolder(dataBinding)

    override fun bindViewHolder(holder: BaseViewHolder, position: Int) {
        // The !! makes binding fail at once if the adapter was built with a null list.
        val item = getListModels()!![position]
        val binding = holder.getBinding() as SeriesItemBinding
        binding.setSeries(item)
        binding.setListener(getListener())
        // The default thumbnail shows while the poster loads.
        GlideImageLoader.displayImage(getContext(), binding.imageView, item.getArtWork(urlHost), placeholder = R.drawable.bg_thumbnail_default)
    }
}
