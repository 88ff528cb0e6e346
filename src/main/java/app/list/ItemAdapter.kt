/*
 * RecyclerView adapter that binds each text to the label of material-dialogs' md_listitem row.
 * Each holder is given the adapter so that a tap can call onItemClick.
 */
package app.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.R

/**
 * Plain list of texts in material-dialogs' list row; a tapped row reports its position and text.
 */
class ItemAdapter(
    private var items: List<CharSequence>,
    private val selection: ((position: Int, text: CharSequence) -> Unit)?
) : RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * Positions outside the list, such as RecyclerView.NO_POSITION (-1), are ignored, as is a null
     * selection.
     */
    fun onItemClick(position: Int) {
        if (position in items.indices) selection?.invoke(position, items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.md_listitem, parent, false)
        return ItemViewHolder(view, this)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.label.text = items[position]
    }
}
