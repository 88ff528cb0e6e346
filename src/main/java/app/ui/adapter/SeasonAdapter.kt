/*
 * Binds season models into item_season rows, filling each model's missing date string from its
 * creation time and caching it on the model so later binds skip the formatting. The adapter's
 * listener is bound as the row's season click listener.
 */
package app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.AbstractSeasonItemBinding
import app.ui.base.BaseViewHolder
import app.ui.base.ItemAdapter
import com.app.data.model.NMSeasonModel
import com.syvolin.movie.app1.R
import app.util.DateFormatter

class SeasonAdapter constructor(context: Context, seasons: ArrayList<NMSeasonModel>?) : ItemAdapter<NMSeasonModel>(context, seasons) {

	override fun getLayoutId(viewType: Int): Int = R.layout.item_season

	override fun createViewHolder(parent: ViewGroup, viewType: Int, dataBinding: ViewDataBinding): BaseViewHolder {
		return SeasonViewHolder(dataBinding)
	}

	override fun bindViewHolder(holder: BaseViewHolder, position: Int) {
		val item = getListModels()!![position]
		// Format the creation date once and cache it on the model
		if (item.createdAt != null && item.strDate.isNullOrEmpty()) {
			// This runs only when a creation time is present and no string is cached; otherwise
			// strDate keeps its value, even when that value is null.
			item.strDate = DateFormatter.format(item.createdAt!!, "MMM dd, yyyy")
		}
		(holder.getBinding() as AbstractSeasonItemBinding).season = item
		(holder.getBinding() as AbstractSeasonItemBinding).seasonClickListener = getListener()
	}
}
