package phosphorus.appusage.groupdetail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import org.joda.time.LocalDate
import phosphorus.appusage.R
import phosphorus.appusage.appdetail.AppCategory
import phosphorus.appusage.databinding.FragmentGroupDetailBinding
import phosphorus.appusage.editcategory.EditCategoryActivity
import phosphorus.appusage.editcategory.selection.CategoryEditorDialogFragment
import phosphorus.appusage.limits.DurationPicker
import phosphorus.appusage.main.DatePickerInterface
import phosphorus.appusage.main.MainActivity
import phosphorus.appusage.main.TimeSpinnerAdapter
import phosphorus.appusage.main.base.BaseAdsFragment
import phosphorus.appusage.model.AppLimit
import phosphorus.appusage.model.Status
import phosphorus.appusage.stats.UsageStatsWrapper
import phosphorus.appusage.stats.timeRange.RangeType
import phosphorus.appusage.utils.LocalDateUtils
import phosphorus.appusage.utils.UnitUtils

/**
 * A category's screen: its chart and totals, its apps with their share, and the actions: edit the
 * app list, set or update the category's limit, edit categories.
 */
class GroupDetailFragment : BaseAdsFragment(), DatePickerInterface, GroupDetailAdapter.GroupDetailActionListener {
    private lateinit var binding: FragmentGroupDetailBinding
    private lateinit var viewModel: GroupDetailViewModel
    private lateinit var category: AppCategory
    private val adapter = GroupDetailAdapter()
    private var currentLimit: AppLimit? = null

    private val mainActivity get() = requireActivity() as MainActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGroupDetailBinding.inflate(inflater, container, false)
        // Calling the factory's create directly builds a new view model on every view creation,
        // rather than taking one kept by a ViewModelStore.
        viewModel = ViewModelProvider.AndroidViewModelFactory(requireActivity().application).create(GroupDetailViewModel::class.java)
        // The argument must be an AppCategory constant's name as set by newInstance. A missing one
        // throws NullPointerException, and an unknown one throws IllegalArgumentException.
        category = AppCategory.valueOf(requireArguments().getString(EXTRA_CATEGORY)!!)
        binding.title.text = category.getName(requireContext())
        binding.backButton.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.groupSpinner.adapter = TimeSpinnerAdapter(requireContext(), R.layout.spinner_item)
        // The spinner position is the RangeType ordinal, so the adapter's items must be in
        // RangeType's order. Passing false selects without animating.
        binding.groupSpinner.setSelection(mainActivity.selectedRangeType.ordinal, false)
        // Range selection is handled by the activity, which holds the selectedRangeType and
        // currentDate that refresh reads.
        binding.groupSpinner.onItemSelectedListener = mainActivity.spinnerListener
        binding.dateNavigator.dateBackButton.setOnClickListener { mainActivity.onDateBack() }
        binding.dateNavigator.forwardButton.setOnClickListener { mainActivity.onDateForward() }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.listener = this
        binding.swiperefresh.setOnRefreshListener { refresh() }
        // currentLimit keeps the latest limit so setLimit can prefill the picker. It is null while
        // no limit is stored.
        viewModel.getLimit(category).observe(viewLifecycleOwner) { currentLimit = it; adapter.setAppLimit(it) }
        // the app-list editor changes the category's apps
        viewModel.appDatabase.appDao().allPackageCategories.observe(viewLifecycleOwner) { refresh() }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        mainActivity.addDatePickerInterface(this)
        // The fragment hears date changes only while resumed, so it reloads on resume to pick up
        // any change made meanwhile.
        refresh()
    }

    override fun onPause() {
        // Unregistered before super.onPause so no date change reaches this fragment while it is
        // paused.
        mainActivity.removeDatePickerInterface(this)
        super.onPause()
    }

    override fun onSelectedTimeRangePosChanged(rangeType: RangeType, currentDate: LocalDate) {
        // Keeps the spinner in step with a range change made elsewhere.
        binding.groupSpinner.setSelection(rangeType.ordinal)
        refresh()
    }

    private fun refresh() {
        val date = mainActivity.currentDate
        val today = LocalDateUtils.isToday(date)
        // Forward is disabled on today and dimmed to 0.2 alpha.
        binding.dateNavigator.forwardButton.isEnabled = !today
        binding.dateNavigator.forwardButton.alpha = if (today) .2f else 1f
        val range = mainActivity.timeRangeDecorator.getDateRange(date)
        binding.dateNavigator.selectedDate.text = range.text
        // Each refresh observes a new LiveData. LOADING is ignored so the refresh spinner keeps
        // turning until a result arrives. An empty range comes back as ERROR with null data, which
        // shows the no-record text.
        viewModel.getUsage(range, category).observe(viewLifecycleOwner) { resource ->
            if (resource.status == Status.LOADING) return@observe
            binding.swiperefresh.isRefreshing = false
            adapter.data = resource.data
            binding.noRecord.root.visibility = if (resource.status == Status.ERROR) View.VISIBLE else View.GONE
        }
    }

    override fun editCategories() = startActivity(Intent(requireContext(), EditCategoryActivity::class.java))

    override fun onAppClicked(usageStatsWrapper: UsageStatsWrapper) = mainActivity.startAppDetail(usageStatsWrapper)

    override fun onAppEditClicked() =
        CategoryEditorDialogFragment.newInstance(category.id).show(childFragmentManager, "CategoryEditorDialogFragment")

    override fun setLimit() {
        // The picker starts at the stored limit, or at 0 when none is stored.
        DurationPicker.newInstance(currentLimit?.limitInMillisecond ?: 0L, category.getName(requireContext()), "CATEGORY", category.name).apply {
            actionListener = object : DurationPicker.ActionListener {
                override fun onSet(hour: Int, min: Int, enabled: Boolean) {
                    // Hours and minutes become one total in milliseconds, for example 1 h 30 min
                    // is 90 minutes' worth. The limit is keyed by category.name, the same key
                    // getLimit and removeLimit use.
                    viewModel.setLimit(AppLimit(category.name, hour * UnitUtils.MILLIS_PER_HOUR + min * UnitUtils.MILLIS_PER_MINUTE).apply { isEnabled = enabled })
                }

                override fun onRemove() = viewModel.removeLimit(category)
            }
        }.showAfterPin(this)
    }

    override fun enableAds(enable: Boolean) = adapter.setAdsEnabled(enable)

    companion object {
        private const val EXTRA_CATEGORY = "extra_category"

        /** [categoryName] is an AppCategory's name. */
        fun newInstance(categoryName: String) = GroupDetailFragment().apply {
            arguments = Bundle().apply { putString(EXTRA_CATEGORY, categoryName) }
        }
    }
}
