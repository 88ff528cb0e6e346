/*
 * Binds each category model into an item_category row and gives models with no color yet one from
 * the genre color palette. The color is written back onto the model, so later binds of the same
 * model reuse it.
 */
package app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.CategoryItemBinding
import app.ui.base.BaseViewHolder
import app.ui.base.ItemAdapter
import com.app.data.model.NMCategoryModel
import com.syvolin.movie.app1.R

class CategoryAdapter constructor(
		context: Context,
		items: ArrayList<NMCategoryModel>?
) : ItemAdapter<NMCategoryModel>(context, items) {

	/**
	 * The palette is read from the resource array once per adapter.
	 */
	private val colors = context.resources.getIntArray(R.array.array_genres_colors)
	private val colorCount = colors.size

	override fun getLayoutId(viewType: Int): Int = R.layout.item_category

	override fun createViewHolder(parent: ViewGroup, viewType: Int, dataBinding: ViewDataBinding): BaseViewHolder {
		return CategoryViewHolder(dataBinding)
	}

	override fun bindViewHolder(holder: BaseViewHolder, position: Int) {
		val item = getListModels()!![position]
		// Assign a stable color from the palette based on the category id
		if (item.genreColor == 0) {
			// The index is the id modulo the palette size, so id 7 with 5 colors picks index 2. A
			// genreColor of 0 counts as unassigned.
			item.genreColor = colors[(item.id % colorCount).toInt()]
		}
		(holder.getBinding() as CategoryItemBinding).category = item
		(holder.getBinding() as CategoryItemBinding).listener = getListener()
	}
}
