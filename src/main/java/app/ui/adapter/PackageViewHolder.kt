package app.ui.adapter

import android.view.Gravity
import androidx.databinding.ViewDataBinding
import app.binding.PackageItemBinding
import app.ui.base.BaseViewHolder

class PackageViewHolder constructor(dataBinding: ViewDataBinding) : BaseViewHolder(dataBinding) {

	/**
	 * Only nameView is moved to the end edge.
	 */
	override fun alignEnd() {
		(getBinding() as PackageItemBinding).nameView.gravity = Gravity.END
	}
}
