/*
 * Shows a bottom sheet that moves one app into a different category. newInstance packs the package
 * name, app name and current category id into the arguments, and onViewCreated reads them back to
 * fill the title and build CategoryAdapter. Tapping a row writes a PackageCategory row for that
 * package on the disk executor and closes the sheet straight away, without waiting for the write.
 * The injected appDatabase and appExecutors are set in onAttach, before any view callback or click
 * handler uses them.
 */
package phosphorus.appusage.editcategory.selection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import phosphorus.appusage.R
import phosphorus.appusage.appdetail.AppCategory
import phosphorus.appusage.dagger.AppExecutors
import phosphorus.appusage.main.MainApp
import phosphorus.appusage.storage.AppDatabase
import phosphorus.appusage.storage.PackageCategory

class AppCategoryListDialogFragment : BottomSheetDialogFragment() {
    @Inject
    lateinit var appDatabase: AppDatabase
    @Inject
    lateinit var appExecutors: AppExecutors

    var packageName : String? = null

    var currentCatId : Int? = null

    override fun onAttach(context: Context) {
        (context.applicationContext as MainApp).mainComponent.inject(this)
        super.onAttach(context)
    }

    /**
     * The category id is fixed when the adapter is built; with null no category is filtered out,
     * so every non-feature category is listed.
     */
    private inner class CategoryAdapter (private val categoryId: Int?)
        : RecyclerView.Adapter<CategoryViewHolder>() {
        // Every category except the one the app is currently in and the blockers' cards
        private val categories = AppCategory.values().filter { !it.isFeature && (categoryId == null || it.id != categoryId) }

        private fun saveCategory(packageName: String, category: AppCategory) {
            // Only called from inside the disk executor task in onCategoryClicked, so the database
            // write stays off the main thread.
            appDatabase.appDao().insertPackageCategory(PackageCategory(packageName, category.id))
        }

        private fun onCategoryClicked(category: AppCategory, view: View) {
            // With no package name nothing is saved, but the sheet is still dismissed below.
            packageName?.let { pkg ->
                appExecutors.diskIO().execute {
                    saveCategory(pkg, category)
                }
            }

            // Dismissing does not cancel the queued write, which finishes on the executor after
            // the sheet has gone.
            dismiss()
        }

        override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
            val category = categories[position]
            holder.label.text = category.getName(holder.label.context)
            holder.itemView.setOnClickListener { view ->
                onCategoryClicked(category, view)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder = CategoryViewHolder(LayoutInflater.from(parent.context), parent)

        override fun getItemCount() = categories.size
    }

    private inner class CategoryViewHolder (inflater: LayoutInflater, parent: ViewGroup)
        : RecyclerView.ViewHolder(inflater.inflate(R.layout.fragment_app_category_list_dialog_item, parent, false)) {
        val label: TextView = itemView.findViewById(R.id.text)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_app_category_list_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bundle.getInt returns 0 for a missing key, so this is null only when there is no
        // arguments bundle at all.
        currentCatId = arguments?.getInt("cat_id")
        packageName = arguments?.getString("packageName")

        val list = view.findViewById<RecyclerView>(R.id.list)
        val title = view.findViewById<TextView>(R.id.title)

        list.layoutManager = LinearLayoutManager(context)
        list.adapter = CategoryAdapter(currentCatId)
        list.addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        title.text = arguments?.getString("appName")

        // Closing here saves nothing; only a tap on a category row writes to the database.
        view.findViewById<View>(R.id.back_button).setOnClickListener { dismiss() }
    }

    companion object {
        /**
         * These keys must match the ones read in onViewCreated, since the fragment gets its data
         * only from its arguments.
         */
        fun newInstance(packageName: String, appName: String, currentCategoryId: Int): AppCategoryListDialogFragment {
            val frag = AppCategoryListDialogFragment()

            val argBundle = Bundle()
            argBundle.putString("packageName", packageName)
            argBundle.putString("appName", appName)
            argBundle.putInt("cat_id", currentCategoryId)
            frag.arguments = argBundle
            return frag
        }
    }
}
