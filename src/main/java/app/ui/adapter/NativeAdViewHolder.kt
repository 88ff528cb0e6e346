package app.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvolin.movie.app1.R

/** A native ad row (layout item_native_ad_slot): the ad goes into the container, the text shows while it loads. */
class NativeAdViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Looked up on every call, not cached. Both ids must exist in the row layout.
     */
    fun getAdContainer(): ViewGroup = itemView.findViewById(R.id.ad_container)

    fun getLoadingView(): TextView = itemView.findViewById(R.id.ad_loading)
}
