/*
 * Base of the data-bound RecyclerView adapters. Positions split into an optional header, the list
 * rows and an optional footer at the end (view type -2). onCreateViewHolder hands back the header
 * view unbound, or inflates the subclass layout, asks the subclass for a BaseViewHolder and calls
 * alignEnd when the default locale is RTL. Binding strips the header offset, lets the subclass
 * bind, runs the holder's onBindItem and then flushes pending bindings.
 */
package app.ui.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.TextUtilsCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import listener.ItemClickListener
import listener.ItemMenuListener
import java.util.Locale

/**
 * Base of the list adapters: rows are data-bound layouts, an optional header view takes position 0
 * (view type -1), and positions passed to bindViewHolder are list indexes.
 */
abstract class ItemAdapter<T>(
    private val context: Context,
    private val items: ArrayList<T>?,
    private val headerView: View? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var listener: ItemClickListener<T>? = null
    private var selectListener: ItemMenuListener<T>? = null
    /**
     * Read once, when the adapter is built, so a later locale change does not affect an existing
     * adapter.
     */
    private val rtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL

    abstract fun getLayoutId(viewType: Int): Int

    abstract fun createViewHolder(parent: ViewGroup, viewType: Int, dataBinding: ViewDataBinding): BaseViewHolder

    abstract fun bindViewHolder(holder: BaseViewHolder, position: Int)

    fun getListModels(): ArrayList<T>? = items

    fun getListener(): ItemClickListener<T>? = listener

    fun getSelectListener(): ItemMenuListener<T>? = selectListener

    fun getLayoutInflater(): LayoutInflater = inflater

    fun getContext(): Context = context

    fun hasHeader(): Boolean = headerView != null

    open fun hasFooter(): Boolean = false

    fun setOnItemClickListener(listener: ItemClickListener<T>?) {
        this.listener = listener
    }

    fun setItemClickListener(listener: ItemClickListener<T>?) = setOnItemClickListener(listener)

    fun setOnItemMenuListener(listener: ItemMenuListener<T>?) {
        selectListener = listener
    }

    /**
     * For example, 5 items with a header and no footer give 6 positions.
     */
    override fun getItemCount(): Int = (items?.size ?: 0) + (if (hasHeader()) 1 else 0) + (if (hasFooter()) 1 else 0)

    override fun getItemViewType(position: Int): Int {
        if (hasHeader() && position == 0) return -1
        // With a header, a footer and 3 items the count is 5, so position 4 is the footer and
        // positions 1 to 3 are rows.
        if (hasFooter() && position == itemCount - 1) return -2
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // headerView is non-null here because type -1 is returned only when hasHeader is true.
        if (viewType == -1) return object : RecyclerView.ViewHolder(headerView!!) {}
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(viewType), parent, false)
        val holder = createViewHolder(parent, viewType, binding)
        // A footer (type -2) also falls through to getLayoutId, so a subclass that turns on
        // hasFooter must return a layout for that type.
        if (rtl) holder.alignEnd()
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = onBindHolder(holder, position)

    open fun onBindHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders that are not BaseViewHolder, such as the header's, are left unbound.
        if (holder is BaseViewHolder) {
            // With a header, adapter position 1 binds list index 0.
            bindViewHolder(holder, if (hasHeader()) position - 1 else position)
            holder.onBindItem()
            // Flushes the binding now so the row shows its new values before layout, not on the
            // next frame.
            holder.getBinding().executePendingBindings()
        }
    }
}
