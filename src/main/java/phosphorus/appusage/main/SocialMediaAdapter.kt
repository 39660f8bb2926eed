package phosphorus.appusage.main

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

/** The blocker cards: a title and a switch per option. */
class SocialMediaAdapter(private val items: List<InAppItems>, private val listener: OnOptionToggleListener) :
    RecyclerView.Adapter<SocialMediaAdapter.ViewHolder>() {

    class ViewHolder(val container: LinearLayout) : RecyclerView.ViewHolder(container)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val container = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(32, 16, 32, 16)
        }
        return ViewHolder(container)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Holders are reused. Removing the old views also drops their switch listeners, so toggles
        // never reach a previous row's option.
        holder.container.removeAllViews()
        holder.container.addView(TextView(holder.container.context).apply {
            text = item.title
            gravity = Gravity.CENTER_VERTICAL
            setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, 0, 0)
            compoundDrawablePadding = 16
        })
        // One switch per option, in list order. An empty option list shows only the title.
        item.options.forEach { option ->
            holder.container.addView(SwitchCompat(holder.container.context).apply {
                text = option.label
                // Set before the listener is attached, so restoring the state does not report a
                // toggle.
                isChecked = option.checked
                setOnCheckedChangeListener { _, checked ->
                    option.checked = checked
                    listener.onOptionToggled(option, checked)
                }
            })
        }
    }

    override fun getItemCount() = items.size
}
