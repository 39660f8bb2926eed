/*
 * Binds CategoryToBlockItem rows to checkbox rows and writes each toggle back into that item's
 * isSelected flag. A tap on the row layout and a change on the checkbox both update the same item.
 * getSelectedItems returns the whole list with those flags, not only the selected entries.
 * setItems replaces the list and redraws every row.
 */
package phosphorus.appusage.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import phosphorus.appusage.R

class MultiSelectAdapter(items: List<CategoryToBlockItem>) : RecyclerView.Adapter<MultiSelectAdapter.ViewHolder>() {

    private var items: List<CategoryToBlockItem> = items

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.headerText.text = item.name
        holder.subHeaderText.text = item.subHeader
        // A recycled holder's listener is dropped first, so showing this item's state does not
        // write it into the item bound before.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = item.isSelected

        // Flipping the box here also fires the checked-change listener set below, so the item
        // receives the same value twice.
        holder.checkBoxLayout.setOnClickListener {
            holder.checkBox.isChecked = !holder.checkBox.isChecked
            items[position].isSelected = holder.checkBox.isChecked
        }

        holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            holder.checkBox.isChecked = isChecked
            items[position].isSelected = isChecked
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_multi_select, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(newItems: List<CategoryToBlockItem>) {
        items = newItems
        notifyDataSetChanged()
    }

    /**
     * Callers must filter on isSelected themselves, because every item is returned.
     */
    fun getSelectedItems(): List<CategoryToBlockItem> {
        return items
    }

    /**
     * Looks up the four row views once per inflated row, so each bind can reuse them without
     * searching the layout again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val headerText: TextView = itemView.findViewById(R.id.header_2)

        val subHeaderText: TextView = itemView.findViewById(R.id.sub_header)

        val checkBox: CheckBox = itemView.findViewById(R.id.checkbox)

        val checkBoxLayout: LinearLayout = itemView.findViewById(R.id.check_box_layout)
    }
}
