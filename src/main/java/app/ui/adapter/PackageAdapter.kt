/*
 * Binds package models into item_package rows, giving each row's binding the model, the item click
 * listener and a separate selection listener from the base adapter.
 */
package app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.PackageItemBinding
import app.ui.base.BaseViewHolder
import app.ui.base.ItemAdapter
import com.app.data.model.PackageModel
import com.syvolin.movie.app1.R

class PackageAdapter constructor(
		context: Context,
		items: ArrayList<PackageModel>?
) : ItemAdapter<PackageModel>(context, items) {

	override fun getLayoutId(viewType: Int): Int = R.layout.item_package

	override fun createViewHolder(parent: ViewGroup, viewType: Int, dataBinding: ViewDataBinding): BaseViewHolder {
		return PackageViewHolder(dataBinding)
	}

	override fun bindViewHolder(holder: BaseViewHolder, position: Int) {
		// The binding's package variable is set through setPackage, since package is a reserved
		// word in Kotlin.
		val item = getListModels()!![position]
		(holder.getBinding() as PackageItemBinding).setPackage(item)
		(holder.getBinding() as PackageItemBinding).listener = getListener()
		(holder.getBinding() as PackageItemBinding).selectListener = getSelectListener()
	}
}
