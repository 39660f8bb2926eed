/*
 * Shows app usage statistics for the date range held by MainActivity, loading them through
 * StatisticsListViewModel into a StatsAdapter list. Range changes come from the activity's date
 * picker callbacks, the spinner, swipe refresh, the date arrows and the category and whitelist
 * LiveData. Each of these paths ends in refreshDateRange, which reads the activity's current date,
 * updates the navigator and calls loadStatistics. A loading flag with pendingRange lets only one
 * usage request run at a time, and the last range asked for meanwhile runs after it. Feature taps
 * need the accessibility service, so without it a dialog sends the user to settings and a
 * main-looper poller waits for the service to come on.
 */
package phosphorus.appusage.stats

import android.app.AppOpsManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import kotlin.jvm.JvmStatic

import org.joda.time.LocalDate

import phosphorus.appusage.R
import phosphorus.appusage.databinding.FragmentStatisticsBinding
import phosphorus.appusage.databinding.TermsAndPolicyDialogBinding
import phosphorus.appusage.limits.DurationPicker
import phosphorus.appusage.limits.FeatureBottomSheetFragment
import phosphorus.appusage.main.DatePickerInterface
import phosphorus.appusage.main.ForegroundNotificationService
import phosphorus.appusage.main.MainActivity
import phosphorus.appusage.main.TimeSpinnerAdapter
import phosphorus.appusage.main.base.BaseAdsFragment
import phosphorus.appusage.model.AppLimit
import phosphorus.appusage.model.Resource
import phosphorus.appusage.model.Status
import phosphorus.appusage.stats.adapter.StatsAdapter
import phosphorus.appusage.stats.adapter.StatsAdapterListener
import phosphorus.appusage.stats.timeRange.DateRange
import phosphorus.appusage.stats.timeRange.RangeType
import phosphorus.appusage.utils.LocalDateUtils
import phosphorus.appusage.utils.MyAccessibilityService
import phosphorus.appusage.utils.UnitUtils

import timber.log.Timber

/**
 * Listens to StatsAdapter taps and, only between onResume and onPause, is registered with
 * MainActivity as a date picker listener.
 */
class StatisticsFragment : BaseAdsFragment(), StatsAdapterListener, DatePickerInterface {

    private lateinit var binding: FragmentStatisticsBinding
    private lateinit var viewModel: StatisticsListViewModel
    /**
     * True from the start of loadStatistics until a SUCCESS or ERROR result arrives, and reset
     * whenever a new view is created.
     */
    private var loading = false
    /** The range last asked for while a load ran; it loads once that load ends. */
    private var pendingRange: DateRange? = null

    /**
     * Set to true in onFeatureClicked before the accessibility check, so it is also true when only
     * the dialog appears.
     */
    var sheetOpen = false

    /** The total daily limit, stored under "total". */
    private var totalLimit: AppLimit? = null

    private val adapter = StatsAdapter(this)
    /**
     * Used only by the accessibility poller, so removeCallbacksAndMessages(null) on it clears
     * every pending poll.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Polls until the accessibility service is enabled, then opens the video limiter
    private val accessibilityPoller = object : Runnable {
        override fun run() {
            // A null context means the fragment is detached, and polling stops instead of
            // reposting.
            val ctx = context
            if (ctx != null) {
                if (MyAccessibilityService.isAccessibilitySettingsOn(requireContext())) {
                    // Clears pending polls first, so the poller cannot fire again after routing to
                    // the video limiter.
                    handler.removeCallbacksAndMessages(null)

                    val intent = Intent(ctx, MainActivity::class.java).apply {
                        putExtra("FEATURE_ROUTER", "VIDEO_LIMITER")
                        // The combined flags relaunch MainActivity as a fresh task that carries
                        // the router extra, and the foreground service is started after it.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                    startActivity(intent)
                    sendServiceAction("ACTION_START_SERVICE")
                } else {
                    // Checks again every 500 ms until the service is on or the fragment detaches.
                    handler.postDelayed(this, 500L)
                }
            } else {
                handler.removeCallbacksAndMessages(null)
            }
        }
    }

    /**
     * Returns true only when the usage stats op for this app's uid is MODE_ALLOWED; any other mode
     * counts as not granted.
     */
    private fun isUsageAccessGranted(): Boolean {
        val appOpsManager =
            requireContext().getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val mode = appOpsManager.checkOpNoThrow(
            AppOpsManager.OPSTR_GET_USAGE_STATS,
            Process.myUid(),
            requireContext().packageName
        )
        return mode == AppOpsManager.MODE_ALLOWED
    }

    private fun loadStatistics(rangeType: DateRange) {
        Timber.d("loadStatistics is called")
        // viewModel is assigned in onCreateView, so requests made before a view exists are
        // dropped.
        if (!this::viewModel.isInitialized) return
        // Example: three quick back taps load the first range, store the second, then overwrite it
        // with the third, so only the newest waiting range runs.
        if (loading) { pendingRange = rangeType; return }
        Timber.d("loadStatistics is loading")
        loading = true
        binding.swiperefresh.isRefreshing = true
        binding.noRecord.root.visibility = View.GONE
        // Each call adds a new observer on viewLifecycleOwner. The loading flag keeps these from
        // stacking while a request is in flight, and the range asked for meanwhile follows it.
        viewModel.getUsage(rangeType).observe(viewLifecycleOwner) { result -> handleStatisticsResource(result) }
    }

    /**
     * A null result changes nothing, so loading stays set.
     */
    private fun handleStatisticsResource(result: Resource<StatisticListData>?) {
        if (result != null) {
            if (result.status == Status.SUCCESS) {
                adapter.setData(requireContext(), result.data)
                binding.recyclerView.animate()
                    .alpha(1F)
                    .translationY(0F)
                    .start()
            } else {
                // LOADING and ERROR hide the list by fading it out and shifting it 200 px down,
                // and the next SUCCESS animates it back.
                binding.recyclerView.alpha = 0F
                binding.recyclerView.translationY = 200f
            }
            // Only a final status ends the spinner and the load; LOADING leaves both as they are.
            if (result.status != Status.LOADING) {
                binding.swiperefresh.isRefreshing = false
                loading = false
            }
            if (result.status == Status.ERROR) {
                binding.noRecord.root.visibility = View.VISIBLE
            }
            // pendingRange is cleared before the call, so the nested loadStatistics does not see
            // the same range again.
            if (!loading) pendingRange?.let { pendingRange = null; loadStatistics(it) }
        }
    }

    private fun onDateBackClicked(v: View) {
        (requireActivity() as MainActivity).onDateBack()
    }

    private fun onDateForwardClicked(v: View) {
        (requireActivity() as MainActivity).onDateForward()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("")
    }

    private fun onRefreshRequested(savedInstanceState: Bundle?) {
        Timber.d("on refresh %s", savedInstanceState)
        refreshDateRange()
    }

    private fun refreshDateRange() {
        val mainActivity = requireActivity() as MainActivity
        val startDate = mainActivity.currentDate
        // The forward arrow is dimmed and disabled on today, because the navigator cannot move
        // past the current day.
        if (LocalDateUtils.isToday(startDate)) {
            binding.dateNavigator.forwardButton.isEnabled = false
            binding.dateNavigator.forwardButton.alpha = .2f
        } else {
            binding.dateNavigator.forwardButton.isEnabled = true
            binding.dateNavigator.forwardButton.alpha = 1.0f
        }
        // The activity's decorator turns the start date into a range for the selected range type,
        // and its text labels the navigator.
        val dateRange = mainActivity.timeRangeDecorator.getDateRange(startDate)
        binding.dateNavigator.selectedDate.text = dateRange.text
        loadStatistics(dateRange)
    }

    /**
     * Starts ForegroundNotificationService with the given action; with a null context the service
     * is not started, but the intent is still returned.
     */
    private fun sendServiceAction(action: String):Intent {
        val serviceIntent = Intent(context, ForegroundNotificationService::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            this.action = action
        }
        context?.startService(serviceIntent)
        return serviceIntent
    }

    private fun setClickableText(tv: TextView) {
        // LinkMovementMethod lets link spans in the spannable settings text be tapped.
        tv.movementMethod = LinkMovementMethod.getInstance()
        tv.setText(getString(R.string.as_settings), TextView.BufferType.SPANNABLE)
    }

    private fun showAccessibilityDialog() {
        val dialogBinding = TermsAndPolicyDialogBinding.inflate(layoutInflater)

        val dialog = Dialog(requireContext())
        dialog.setContentView(dialogBinding.root)
        dialog.setCancelable(true)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        setClickableText(dialogBinding.tvDescription)

        // Set click listeners for buttons
        dialogBinding.btnDone.setOnClickListener { onDialogConfirmed(dialog, it) }
        dialogBinding.notNow.setOnClickListener { onDialogDismissed(dialog, it) }

        dialog.show()
    }

    /**
     * Opens accessibility settings and then runs the poller at once; that first check is
     * synchronous and later checks repost every 500 ms.
     */
    private fun onDialogConfirmed(dialog: Dialog, v:View) {
       startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
       dialog.dismiss()
        accessibilityPoller.run()
    }

    private fun onDialogDismissed(dialog: Dialog, v:View) {
        dialog.dismiss()
    }


    companion object {

        @JvmStatic
        fun newInstance(): StatisticsFragment {
            // Arguments are an empty bundle; nothing is read from them here.
            val fragment = StatisticsFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun enableAds(enable: Boolean) {
        adapter.setAdsEnabled(enable)
        // Marked installed whenever ads are toggled, whatever the value of enable.
        adapter.setAppIsAlreadyInstalled(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStatisticsBinding.inflate(inflater, container, false)
        // A load that the last view left running lost its observer with that view.
        loading = false
        // Calling the factory's create directly builds a new view model each time the view is
        // created, rather than taking one held in a ViewModelStore.
        viewModel = ViewModelProvider.AndroidViewModelFactory(requireActivity().application).create(StatisticsListViewModel::class.java)

        val ctx: Context = requireContext()
        val spinnerAdapter = TimeSpinnerAdapter(ctx, R.layout.spinner_item)

        binding.spinner.adapter = spinnerAdapter
        val mainActivity = requireActivity() as MainActivity
        // Restores the activity's range type without animation; the activity's listener is
        // attached only afterwards.
        binding.spinner.setSelection(mainActivity.selectedRangeType.ordinal, false)

        binding.spinner.onItemSelectedListener = mainActivity.spinnerListener

        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.dateNavigator.dateBackButton.setOnClickListener { v -> onDateBackClicked(v) }
        binding.dateNavigator.forwardButton.setOnClickListener { v -> onDateForwardClicked(v) }
        binding.recyclerView.adapter = adapter
        binding.swiperefresh.setOnRefreshListener {
            // savedInstanceState is captured here only for logging.
            onRefreshRequested(savedInstanceState)
        }
        // Each emission of categories or whitelist apps reloads the range, and the loading flag
        // folds overlapping emissions into one pending load.
        viewModel.allPackageCategories.observe(viewLifecycleOwner) {
            Timber.d("allpackages %s", savedInstanceState)
            refreshDateRange()
        }
        viewModel.allWhitelistApps.observe(viewLifecycleOwner) {
            Timber.d("getAllWhitelistApps %s", savedInstanceState)
            refreshDateRange()
        }
        // Cached so that onTotalClicked can open the picker at the current limit.
        viewModel.getLimit("total").observe(viewLifecycleOwner) { totalLimit = it }
        return binding.root
    }

    override fun onFeatureClicked(group: UsageStatsGroup){
        sheetOpen = true
        if (MyAccessibilityService.isAccessibilitySettingsOn(requireContext())) {
            val fragmentManager: FragmentManager? = activity?.supportFragmentManager
            fragmentManager?.let {
                val bottomSheetFragment = FeatureBottomSheetFragment.newInstance(group.appCategory.name)
                // The bottom sheet is keyed by the group's category name and shown on the
                // activity's fragment manager under the tag "Support".
                bottomSheetFragment.show(fragmentManager, "Support")
            }
        } else {
            showAccessibilityDialog()
        }
    }

    override fun onTotalClicked() {
        // The picker starts at the stored limit, or at 0 when no total limit exists.
        DurationPicker.newInstance(totalLimit?.limitInMillisecond ?: 0L, getString(R.string.total_usage)).apply {
            actionListener = object : DurationPicker.ActionListener {
                // The limit is stored as hour * MILLIS_PER_HOUR + min * MILLIS_PER_MINUTE under
                // the key "total", with its enabled state from the picker.
                override fun onSet(hour: Int, min: Int, enabled: Boolean) =
                    viewModel.setLimit(AppLimit("total", hour * UnitUtils.MILLIS_PER_HOUR + min * UnitUtils.MILLIS_PER_MINUTE).apply { isEnabled = enabled })

                override fun onRemove() = viewModel.removeLimit("total")
            }
        }.showAfterPin(this)
    }

    override fun onGroupClicked(group: UsageStatsGroup) {
        (requireActivity() as MainActivity).startGroupDetail(group.appCategory.name)
    }

    override fun onItemClicked(usageStatsWrapper: UsageStatsWrapper) {
        (requireActivity() as MainActivity).startAppDetail(usageStatsWrapper)
    }

    override fun onPause() {
        val mainActivity = requireActivity() as MainActivity
        // Unregistering before super.onPause stops date changes from reaching this paused
        // fragment.
        mainActivity.removeDatePickerInterface(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val mainActivity = requireActivity() as MainActivity
        mainActivity.addDatePickerInterface(this)

        // Without usage access, no load starts on resume.
        if (isUsageAccessGranted()) {
                refreshDateRange()

        }
    }


    override fun onSelectedTimeRangePosChanged(rangeType: RangeType, currentDate: LocalDate) {
        // Only the range type is applied here, because refreshDateRange reads the activity's own
        // current date and ignores the currentDate parameter.
        binding.spinner.setSelection(rangeType.ordinal)
        refreshDateRange()
    }
}
