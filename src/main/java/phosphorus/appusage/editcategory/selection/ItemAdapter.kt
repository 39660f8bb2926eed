/*
 * Lists every app as a checkable row with its icon and keeps the selection only in the caller's
 * selectedApps set, which rows read when bound and change when tapped. The caller therefore sees
 * every toggle without any callback. Each row's package name is carried in the text view's tag, so
 * the click listener, attached once per holder, always acts on the app the recycled row currently
 * shows.
 */
package phosphorus.appusage.editcategory.selection

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import phosphorus.appusage.R
import phosphorus.appusage.model.AppItem

class ItemAdapter(
    private val allApps: List<AppItem>,
    private val defaultCategoryId: Int,
    private val selectedApps: MutableSet<String>,
    private val glideRequests: RequestManager
) : RecyclerView.Adapter<ItemAdapter.ViewHolder>() {

    inner class ViewHolder(inflater: LayoutInflater, parent: ViewGroup)
        : androidx.recyclerview.widget.RecyclerView.ViewHolder(inflater.inflate(R.layout.fragment_item_list_dialog_item, parent, false)) {

        val text: CheckedTextView = itemView.findViewById(R.id.title)
        val icon: ImageView = itemView.findViewById(R.id.icon)

        init {
            // Attached once when the holder is created; it reads the tag set in onBindViewHolder,
            // so it stays correct after the row is recycled.
            text.setOnClickListener {
                val packageName = text.tag as String
                // Tapping toggles membership: a present package is removed and unticked, an absent
                // one is added and ticked.
                if (selectedApps.contains(packageName)) {
                    selectedApps.remove(packageName)
                    text.isChecked = false
                } else {
                    selectedApps.add(packageName)
                    text.isChecked = true
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(LayoutInflater.from(parent.context), parent)

    override fun getItemCount(): Int = allApps.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = allApps[position]
        val appName = item.appName
        val packageName = item.info.packageName

        holder.text.text = appName
        holder.text.tag = packageName
        // The selection starts with the apps already in the category, so it alone decides the tick;
        // an app unchecked here stays unchecked after a rebind, as it is saved.
        holder.text.isChecked = packageName in selectedApps

        // Glide's into() replaces any earlier request on this view, so a recycled row does not
        // keep showing the previous app's icon.
        glideRequests.load(item.info.packageName).into(holder.icon)
    }
}
