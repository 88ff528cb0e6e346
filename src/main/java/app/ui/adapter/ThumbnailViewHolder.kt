/*
 * Video row holder that can align the name and genre text to the end edge. On each bind it marks
 * both texts selected and can force a fixed width onto the info layout.
 */
package app.ui.adapter

import android.view.Gravity
import androidx.databinding.ViewDataBinding
import app.binding.VideoItemBinding
import app.ui.base.BaseViewHolder

class ThumbnailViewHolder(
	dataBinding: ViewDataBinding,
	private val width: Int
) : BaseViewHolder(dataBinding) {

	override fun alignEnd() {
		(getBinding() as VideoItemBinding).nameText.gravity = Gravity.END
		(getBinding() as VideoItemBinding).genresText.gravity = Gravity.END
	}

	override fun onBindItem() {
		// Selecting the texts lets them scroll when their layout ellipsizes with a marquee.
		super.onBindItem()
		(getBinding() as VideoItemBinding).nameText.isSelected = true
		(getBinding() as VideoItemBinding).genresText.isSelected = true
		// A positive width overrides the info layout's width
		if (width > 0) {
			// The edited params are set back on the view, which requests a new layout so the width
			// takes effect.
			val layoutParams = (getBinding() as VideoItemBinding).infoLayout.layoutParams
			layoutParams.width = width
			(getBinding() as VideoItemBinding).infoLayout.layoutParams = layoutParams
		}
	}
}
