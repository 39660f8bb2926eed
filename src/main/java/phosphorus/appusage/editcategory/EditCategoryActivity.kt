/*
 * Screen for moving apps between categories, with one tab per category over a ViewPager2. It
 * observes all stored package-category rows. Each change reloads the installed apps on the disk IO
 * executor, groups them by category id and hands the map to CategoryAdapter on the main thread.
 * The edit button opens a multi-select editor for the current page's category, is hidden on the
 * NONE page, and is kept in step through a page callback that is registered only while the screen
 * is resumed.
 */
package phosphorus.appusage.editcategory

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject
import phosphorus.appusage.R
import phosphorus.appusage.appdetail.AppCategory
import phosphorus.appusage.dagger.AppExecutors
import phosphorus.appusage.databinding.ActivityEditCategoryBinding
import phosphorus.appusage.editcategory.selection.CategoryEditorDialogFragment
import phosphorus.appusage.main.MainApp
import phosphorus.appusage.main.base.BaseAdsActivity
import phosphorus.appusage.model.AppItem
import phosphorus.appusage.model.getSortedAppItems
import phosphorus.appusage.storage.AppDatabase
import phosphorus.appusage.storage.PackageCategory
import phosphorus.appusage.utils.icon.GlideApp

class EditCategoryActivity : BaseAdsActivity() {

    @Inject
    lateinit var appDatabase: AppDatabase

    @Inject
    lateinit var appExecutors: AppExecutors

    /**
     * Tab titles, the edit button and the editor all index this unfiltered list by pager position,
     * while the adapter receives a filtered copy.
     */
    private val categories = AppCategory.values().toList()

    private lateinit var binding: ActivityEditCategoryBinding
    private lateinit var categoryAdapter: CategoryAdapter

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            updateEditButtonVisibility(position)
        }
    }

    override fun enableAds(enable: Boolean) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as MainApp).mainComponent.inject(this)
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_edit_category
        )

        // Posted so the animation starts only after the root view has been laid out.
        binding.root.post {
            animateIn()
        }

        binding.backButton.setOnClickListener { onBackClicked(it) }

        categoryAdapter = CategoryAdapter(
            GlideApp.with(this),
            categories.filter {
                // Constants with these names get no page in the pager.
                it.name != "FEATURE_KEYWORD_BLOCKER"
                && it.name != "FEATURE_LIMIT_SHORTS"
            }
        )

        setupPager()

        binding.editAppList.setOnClickListener { onEditAppListClicked(it) }

        // Only load map of category ID to app entity when the data in the category database
        // has changed.
        appDatabase.appDao().getAllPackageCategories().observe(this) {
            onCategoriesChanged(it)
        }
    }

    override fun onPause() {
        // Unregistering in onPause pairs with registering in onResume, so the callback never runs
        // twice or while the screen is in the background.
        binding.pager.unregisterOnPageChangeCallback(pageChangeListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.pager.registerOnPageChangeCallback(pageChangeListener)
    }

    /**
     * Show the contents with an animation.
     */
    private fun animateIn() {
        // The back button fades in after a 180 ms delay, while the title slides in over 200 ms.
        binding.backButton.animate().alpha(1f).startDelay = 180
        with(binding.title) {
            animate().alpha(1f).translationX(0f).setDuration(200)
        }
    }

    private fun onCategoriesChanged(newCategoryMap: List<PackageCategory>) {
        // selectedTabPosition is -1 when no tab is selected; getTabAt then returns null, and the
        // run block is skipped.
        val selectedItem = binding.tabLayout.selectedTabPosition
        binding.tabLayout
            .getTabAt(selectedItem)
            ?.run {
                val category = categories[selectedItem]
                text = category.getName(applicationContext)
            }
        loadCategoryApps(newCategoryMap)
    }

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") view: View) = finish()

    private fun onEditAppListClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        showCategoryEditor()
    }

    private fun showCategoryEditor() {
        // The pager position is used as an index into the full enum list to pick the category id
        // for the editor.
        val category = categories[binding.pager.currentItem]
        CategoryEditorDialogFragment.newInstance(category.id)
            .show(supportFragmentManager, "multi_select")
    }

    private fun setupPager() {
        binding.pager.adapter = categoryAdapter
        // The false argument turns off auto-refresh, so the tab titles are set from setTabTitle
        // when the mediator is attached and are not rebuilt when the adapter's data changes.
        TabLayoutMediator(
            binding.tabLayout,
            binding.pager,
            false,
            ::setTabTitle
        ).attach()
    }

    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        val category = categories[position]
        tab.text = category.getName(applicationContext)
    }

    private fun updateEditButtonVisibility(pagePos: Int) {
        val category = categories[pagePos]

        if (category == AppCategory.NONE) {
            binding.editAppList.visibility = View.GONE
        } else {
            binding.editAppList.visibility = View.VISIBLE
        }
    }

    /**
     * Loads the apps of each category in a background thread and binds them to the UI.
     */
    private fun loadCategoryApps(categories: List<PackageCategory?>) {
        // The progress view stays up and the pager stays hidden until showCategoryMap swaps them
        // back.
        binding.progress.visibility = View.VISIBLE
        binding.pager.visibility = View.GONE
        appExecutors.diskIO().execute { loadAppsByCategory(categories) }
    }

    private fun loadAppsByCategory(categories: List<PackageCategory?>) {
        // This runs on the disk IO thread because it queries the package manager for every app.
        val appsList = getSortedAppItems(packageManager, categories)
        val map = mutableMapOf<Int, MutableList<AppItem>>()

        for (item in appsList) {
            // Groups apps by category id: apps with ids 2, 2 and 5 give {2: [a, b], 5: [c]}, and
            // each list keeps the order of the sorted list.
            map.getOrPut(item.categoryId) { mutableListOf() }.add(item)
        }

        // The map is passed back to the main thread because views may only be changed there.
        appExecutors.mainThread().execute { showCategoryMap(map) }
    }

    private fun showCategoryMap(categoryMap: Map<Int, List<AppItem>>) {
        // Any exception while binding is swallowed, which leaves the progress and pager visibility
        // unchanged.
        try {
            categoryAdapter.setItems(categoryMap)
            binding.progress.visibility = View.GONE
            binding.pager.visibility = View.VISIBLE

            // This call is needed because the page callback fires only on a page change, not after
            // the data reloads.
            updateEditButtonVisibility(binding.pager.currentItem)
        } catch (e: Exception) {
            // ignored
        }
    }
}
