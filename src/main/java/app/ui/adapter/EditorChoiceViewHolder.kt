package app.ui.adapter

import androidx.databinding.ViewDataBinding
import app.ui.base.BaseViewHolder

/**
 * EditorChoicesAdapter creates this for every row, and alignEnd changes nothing.
 */
class EditorChoiceViewHolder(dataBinding: ViewDataBinding) : BaseViewHolder(dataBinding) {

    override fun alignEnd() {
        // No views to realign in this layout
    }
}
