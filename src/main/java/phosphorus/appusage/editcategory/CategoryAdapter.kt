/*
 * Shows one page per category, and each page holds its own nested list of that category's apps.
 * setItems supplies a map from category id to apps. onBindViewHolder looks up the page's category
 * id in that map, and the holder then either fills its inner AppListAdapter or shows the empty
 * view. All pages share the Glide request manager given to this adapter.
 */
package phosphorus.appusage.editcategory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import phosphorus.appusage.R
import phosphorus.appusage.appdetail.AppCategory
import phosphorus.appusage.model.AppItem

class CategoryAdapter(
    private val glideRequests: RequestManager,
    private val categories: List<AppCategory>,
) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

    /**
     * Keys are category ids, not page positions; a category with no apps simply has no entry.
     */
    private var itemsByCategory: Map<Int, List<AppItem>> = emptyMap()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.activity_edit_category_pager_item, parent, false
                )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = categories[position]
        // Pages are matched to their data by category id, so the order of the categories list
        // decides the page order.
        holder.bind(itemsByCategory[category.id])
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    fun setItems(data: Map<Int, List<AppItem>>) {
        this.itemsByCategory = data
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view)
        /**
         * Each holder owns one inner adapter, so a recycled page reuses it and only swaps the list
         * on bind.
         */
        private val appListAdapter = AppListAdapter(glideRequests)
        private val emptyView: View = itemView.findViewById(R.id.no_apps)

        init {
            with(recyclerView) {
                layoutManager = LinearLayoutManager(context)
                adapter = appListAdapter
                addItemDecoration(DividerItemDecoration(context, LinearLayout.VERTICAL))
            }
        }

        fun bind(appList: List<AppItem>?) {
            // Only a missing key shows the empty view; an empty list present in the map hides it
            // and shows a blank list.
            if (appList != null) {
                appListAdapter.setItems(appList)
                emptyView.visibility = View.GONE
            } else {
                appListAdapter.setItems(emptyList())
                emptyView.visibility = View.VISIBLE
            }
        }
    }
}
