/*
 * Edits one category's name and the set of apps that belong to it. newInstance stores the category
 * id, and onViewCreated resolves it to an AppCategory and starts loadApps on the disk executor.
 * loadApps reads every package-category row, builds the sorted app list, and records this
 * category's current members both as rows reset to NONE and as the starting selection; showApps
 * then hands the list to ItemAdapter on the main thread. ItemAdapter toggles the same
 * selectedPackages set, and the done button reads it to rewrite the rows in one batch before
 * dismissing on the main thread.
 */
package phosphorus.appusage.editcategory.selection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import javax.inject.Inject
import phosphorus.appusage.R
import phosphorus.appusage.appdetail.AppCategory
import phosphorus.appusage.dagger.AppExecutors
import phosphorus.appusage.main.MainApp
import phosphorus.appusage.model.AppItem
import phosphorus.appusage.model.getSortedAppItems
import phosphorus.appusage.storage.AppDatabase
import phosphorus.appusage.storage.PackageCategory
import phosphorus.appusage.utils.icon.GlideApp

class CategoryEditorDialogFragment : androidx.fragment.app.DialogFragment() {
    @Inject lateinit var appDatabase: AppDatabase
    @Inject lateinit var appExecutors: AppExecutors
    /**
     * Stays -1 until the arguments are read; if the key is missing, getInt gives 0 instead.
     */
    private var categoryId: Int = -1
    /**
     * This exact instance is shared with ItemAdapter: loadApps seeds it, taps on rows toggle it,
     * and the done handler reads it.
     */
    private val selectedPackages = mutableSetOf<String>()

    lateinit var category : AppCategory
    private lateinit var glideRequests : RequestManager

    override fun onAttach(context: Context) {
        (context.applicationContext as MainApp).mainComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it belongs in onCreate rather than
        // in a view callback.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_item_list_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be set before loadApps posts showApps, which passes it to the adapter.
        glideRequests = GlideApp.with(this.requireContext())

        val title = view.findViewById<TextView>(R.id.cat_title)
        val list = view.findViewById<RecyclerView>(R.id.recycler_view)
        val progressBar = view.findViewById<ProgressBar>(R.id.progress)
        val backButton = view.findViewById<View>(R.id.back_button)
        val doneButton = view.findViewById<View>(R.id.button_done)

        // category is only set here, so the done handler depends on the fragment having been built
        // through newInstance.
        arguments?.let { args ->
            categoryId = args.getInt("default_category")
            category = AppCategory.findById(categoryId)
            title.text = category.getName(context)
        }

        list.layoutManager = LinearLayoutManager(context)
        progressBar.visibility = View.VISIBLE
        // Filled by loadApps on the disk thread, then mutated and saved by the done handler.
        val appsInThatCategory = mutableListOf<PackageCategory>()

        appExecutors.diskIO().execute {
            loadApps(appsInThatCategory, progressBar, list)
        }

        doneButton.setOnClickListener { _ ->
            progressBar.visibility = View.VISIBLE
            list.visibility = View.GONE
            context?.let { ctx ->
                val name = title.text.toString()
                val defaultName = ctx.getString(category.nameResId)
                // For example, a title of "Games" that matches the default resource name "Games",
                // or a blank title, resets to the default; any other text is saved as the custom
                // name.
                if (name.isBlank() || defaultName == name) {
                    category.resetName(ctx)
                } else {
                    category.saveName(ctx, name)
                }
            }

            appExecutors.diskIO().execute {
                // Current members were loaded with NONE; the ones still ticked get this category
                // back, and unticked ones keep NONE and so leave the category.
                for (category in appsInThatCategory) {
                    if (category.packageName in selectedPackages) {
                        category.categoryId = categoryId
                    }
                }

                // Newly ticked apps get new rows. If the category held A and B, and the user
                // unticks B and ticks C, the rows written are A (this category), B (NONE) and C
                // (this category).
                for (packageName in selectedPackages) {
                    if (appsInThatCategory.none { it.packageName == packageName }) {
                        appsInThatCategory.add(PackageCategory(packageName, categoryId))
                    }
                }

                appDatabase.appDao().insertPackageCategories(appsInThatCategory)

                // dismiss touches the fragment manager, so it is posted back to the main thread
                // once the write has returned.
                appExecutors.mainThread().execute {
                    dismiss()
                }
            }
        }
        backButton.setOnClickListener { dismiss() }
    }

    /**
     * Runs on the disk executor. A dialog closed before this runs is detached, and then nothing is
     * loaded.
     */
    private fun loadApps(appsInThatCategory: MutableList<PackageCategory>, progressBar: ProgressBar?, list: RecyclerView?) {
        // This is a synchronous database read, which is why loadApps is only run on the disk
        // executor.
        val categories = appDatabase.appDao().allPackageCategoriesSync
        val pm = (activity ?: return).packageManager
        val listOfApps = getSortedAppItems(pm, categories)

        // Apps of this category start out reset to NONE; the ones still selected get the category back on save
        appsInThatCategory.addAll(listOfApps.filter { it.categoryId == categoryId }
                .map { PackageCategory(it.info.packageName, AppCategory.NONE.id) })

        // Seeding the selection with the current members makes the adapter show them ticked.
        selectedPackages.addAll(appsInThatCategory.map { it.packageName })

        // Building the adapter and changing view visibility have to happen on the main thread.
        appExecutors.mainThread().execute {
            showApps(progressBar, list, listOfApps)
        }
    }

    private fun showApps(progressBar: ProgressBar?, list: RecyclerView?, listOfApps: List<AppItem>) {
        // Set the adapter
        progressBar?.visibility = View.GONE
        // The same selectedPackages instance is passed in, so ticks made in the adapter are what
        // the done handler saves.
        list?.adapter = ItemAdapter(listOfApps, categoryId, selectedPackages, glideRequests)
    }

    companion object {
        /**
         * The id is stored under the key that onViewCreated reads.
         */
        fun newInstance(category: Int): CategoryEditorDialogFragment {
            val frag = CategoryEditorDialogFragment()
            val bundle = Bundle()
            bundle.putInt("default_category", category)
            frag.arguments = bundle
            return frag
        }
    }
}
