package app.ui.base

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** A list row holding its data binding; rows move their texts to the end edge under RTL. */
open class BaseViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    fun getBinding(): ViewDataBinding = binding

    /**
     * Called once when the holder is created, and only for RTL locales. The default does nothing.
     */
    open fun alignEnd() {}

    /**
     * Called after each bindViewHolder and before pending bindings run.
     */
    open fun onBindItem() {}
}
