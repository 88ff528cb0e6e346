/*
 * Binds video models into item_editor_choice rows, passing each row the video, a host string fixed
 * at construction and the adapter's listener. Holders are EditorChoiceViewHolder, whose end
 * alignment changes nothing.
 */
package app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.EditorChoiceItemBinding
import app.ui.base.BaseViewHolder
import app.ui.base.ItemAdapter
import com.app.data.model.NMVideoModel
import com.syvolin.movie.app1.R

class EditorChoicesAdapter constructor(
		context: Context,
		itemList: ArrayList<NMVideoModel>?,
		val host: String
) : ItemAdapter<NMVideoModel>(context, itemList) {

	/**
	 * Every view type uses one layout, so viewType is ignored.
	 */
	override fun getLayoutId(viewType: Int): Int = R.layout.item_editor_choice


	override fun createViewHolder(parent: ViewGroup, viewType: Int, dataBinding: ViewDataBinding): BaseViewHolder {
		// The parent and viewType go unused; the holder wraps only the binding that is already
		// inflated.
		return EditorChoiceViewHolder(dataBinding)
	}

	/**
	 * Every row gets the same host value, bound as the urlHost variable. getListModels() must
	 * be non-null here, because the !! throws otherwise.
	 */
	override fun bindViewHolder(holder: BaseViewHolder, position: Int) {
		val item = getListModels()!![position]

		(holder.getBinding() as EditorChoiceItemBinding).video = item
		(holder.getBinding() as EditorChoiceItemBinding).urlHost = host
		(holder.getBinding() as EditorChoiceItemBinding).listener = getListener()
	}
}
