/*
 * Holds one list row and sends a tap anywhere on the row to the adapter, with the row's position.
 */
package app.list

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(itemView: View, private val adapter: ItemAdapter) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    init {
        itemView.setOnClickListener(this)
    }

    /**
     * Construction throws ClassCastException unless itemView is a ViewGroup whose first child is a
     * TextView.
     */
    val label = (itemView as ViewGroup).getChildAt(0) as TextView

    override fun onClick(view: View) {
        // adapterPosition is RecyclerView.NO_POSITION (-1) while the row is being removed or
        // rebound.
        adapter.onItemClick(adapterPosition)
    }
}
