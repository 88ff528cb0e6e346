/*
 * Row holder for episodes; end alignment moves both the episode name and its date to the end edge.
 */
package app.ui.adapter

import android.view.Gravity
import androidx.databinding.ViewDataBinding
import app.binding.EpisodeItemBinding
import app.ui.base.BaseViewHolder

class EpisodeViewHolder constructor(dataBinding: ViewDataBinding) : BaseViewHolder(dataBinding) {

	override fun alignEnd() {
		(getBinding() as EpisodeItemBinding).nameView.gravity = Gravity.END
		(getBinding() as EpisodeItemBinding).dateView.gravity = Gravity.END
	}
}
