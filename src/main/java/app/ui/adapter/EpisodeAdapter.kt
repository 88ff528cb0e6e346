/*
 * Binds episode models into item_episode rows, first filling in each model's display date string
 * from its creation time when that string is missing. The string is stored on the model, so a
 * model that already has one, or has no creation time, is bound unchanged.
 */
package app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.EpisodeItemBinding
import app.ui.base.BaseViewHolder
import app.ui.base.ItemAdapter
import com.app.data.model.NMEpisodeModel
import com.syvolin.movie.app1.R
import app.util.DateFormatter

class EpisodeAdapter constructor(context: Context, episodes: ArrayList<NMEpisodeModel>?) : ItemAdapter<NMEpisodeModel>(context, episodes) {

	override fun getLayoutId(viewType: Int): Int = R.layout.item_episode

	override fun createViewHolder(parent: ViewGroup, viewType: Int, dataBinding: ViewDataBinding): BaseViewHolder {
		return EpisodeViewHolder(dataBinding)
	}

	override fun bindViewHolder(holder: BaseViewHolder, position: Int) {
		val item = getListModels()!![position]
		// Format the creation date once and cache it on the model
		if (item.createdAt != null && item.strDate.isNullOrEmpty()) {
			// The pattern gives an abbreviated month, a two-digit day and a four-digit year.
			item.strDate = DateFormatter.format(item.createdAt!!, "MMM dd, yyyy")
		}
		(holder.getBinding() as EpisodeItemBinding).episode = item
		(holder.getBinding() as EpisodeItemBinding).listener = getListener()
	}
}
