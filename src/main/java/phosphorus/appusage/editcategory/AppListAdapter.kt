/*
 * Shows a list of apps, each row with an icon that Glide loads from the package name and with the
 * app name as its title. Tapping a row opens a dialog for choosing that app's category. setItems
 * replaces the whole list and redraws every row. The dialog receives the package name, the app
 * name and the app's current category id, and any change it makes reaches this list only through a
 * later setItems call.
 */
package phosphorus.appusage.editcategory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import phosphorus.appusage.R
import phosphorus.appusage.editcategory.selection.AppCategoryListDialogFragment
import phosphorus.appusage.model.AppItem

class AppListAdapter(
    private val glideRequests: RequestManager,
) : RecyclerView.Adapter<AppListAdapter.ViewHolder>() {

    private var items: List<AppItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.activity_edit_category_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        // The listener captures this position's item and is set again on every bind, so a recycled
        // row always opens the dialog for the app it now shows.
        holder.itemView.setOnClickListener { view: View ->
            showCategoryDialog(item, holder, view)
        }
    }

    /**
     * Shows the dialog for changing the category of an app.
     */
    private fun showCategoryDialog(app: AppItem, holder: ViewHolder, view: View) {
        val packageName = app.info.packageName
        val dialogFragment = AppCategoryListDialogFragment.newInstance(
            packageName,
            app.appName,
            app.categoryId
        )
        (holder.itemView.context as AppCompatActivity)
            .supportFragmentManager
            .let { dialogFragment.show(it, "AppCategoryList") }
    }

    override fun getItemCount(): Int = items.size

    fun setItems(data: List<AppItem>) {
        // Replacing the reference rather than copying means the adapter shows whatever list the
        // caller passes in.
        items = data
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val icon: ImageView = itemView.findViewById(R.id.icon)
        private val title: TextView = itemView.findViewById(R.id.title)

        fun bind(item: AppItem) {
            glideRequests.load(item.info.packageName).into(icon)
            title.text = item.appName
        }
    }
}
