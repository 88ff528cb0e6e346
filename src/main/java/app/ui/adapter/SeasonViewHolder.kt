/*
 * Row holder for seasons; end alignment moves both the season name and the date text to the end
 * edge and leaves other views alone.
 */
package app.ui.adapter

import android.view.Gravity
import androidx.databinding.ViewDataBinding
import app.binding.AbstractSeasonItemBinding
import app.ui.base.BaseViewHolder

class SeasonViewHolder constructor(dataBinding: ViewDataBinding) : BaseViewHolder(dataBinding) {

	override fun alignEnd() {
		(getBinding() as AbstractSeasonItemBinding).tvName.gravity = Gravity.END
		(getBinding() as AbstractSeasonItemBinding).tvDate.gravity = Gravity.END
	}
}
