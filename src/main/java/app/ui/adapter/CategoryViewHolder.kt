/*
 * Row holder for categories whose end alignment moves only the title text to the end edge.
 */
package app.ui.adapter

import android.view.Gravity
import androidx.databinding.ViewDataBinding
import app.binding.CategoryItemBinding
import app.ui.base.BaseViewHolder

class CategoryViewHolder constructor(dataBinding: ViewDataBinding) : BaseViewHolder(dataBinding) {

    override fun alignEnd() {
        (getBinding() as CategoryItemBinding).titleView.gravity = Gravity.END
    }
}
