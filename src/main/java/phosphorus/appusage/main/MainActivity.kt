package phosphorus.appusage.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.joda.time.LocalDate
import phosphorus.appusage.R
import phosphorus.appusage.appdetail.AppDetailFragment
import phosphorus.appusage.main.base.BaseAdsActivity
import phosphorus.appusage.groupdetail.GroupDetailFragment
import phosphorus.appusage.limits.InAppFragment
import phosphorus.appusage.settings.PinFragment
import phosphorus.appusage.settings.SettingsFragment
import phosphorus.appusage.stats.StatisticsFragment
import phosphorus.appusage.stats.UsageStatsWrapper
import phosphorus.appusage.stats.timeRange.RangeType
import phosphorus.appusage.stats.timeRange.TimeRangeDecorator
import phosphorus.appusage.stats.timeRange.getTimeRangeArray
import phosphorus.appusage.storage.AppDatabase
import phosphorus.appusage.utils.LocalDateUtils
import phosphorus.appusage.utils.PrefUtils
import javax.inject.Inject

/**
 * The launcher: a bottom navigation over statistics, the in-app blockers (`menu_web`) and settings,
 * and the date and range that the statistics and detail screens follow.
 */
class MainActivity : BaseAdsActivity() {
    @Inject
    lateinit var appDatabase: AppDatabase

    @JvmField
    var currentDate: LocalDate = LocalDate.now()

    @JvmField
    var selectedRangeType: RangeType = RangeType.DAILY

    @JvmField
    var timeRangeDecorator: TimeRangeDecorator = RangeType.DAILY.decorator(this)

    private val datePickers = mutableListOf<DatePickerInterface>()

    /** The range spinner of the statistics and detail screens. */
    @JvmField
    val spinnerListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // A spinner position is a RangeType ordinal, because TimeSpinnerAdapter lists the
            // ranges in that order. Reordering either one breaks this mapping.
            val rangeType = RangeType.values()[position]
            // Selecting the current range again returns here and notifies nobody.
            if (rangeType == selectedRangeType) return
            selectedRangeType = rangeType
            timeRangeDecorator = rangeType.decorator(this@MainActivity)
            notifyDatePickers()
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    private lateinit var navigation: BottomNavigationView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as MainApp).mainComponent.inject(this)
        setContentView(R.layout.activity_main)
        navigation = findViewById(R.id.bottom_navigation)
        navigation.setOnItemSelectedListener { show(it.itemId); true }
        // Only on a fresh start. After recreation the fragment manager restores the shown screen
        // and any PIN dialog on its own.
        if (savedInstanceState == null) {
            navigation.selectedItemId = R.id.menu_statistics
            // The PIN check opens only when the setting asks for it and a PIN is set.
            if (PrefUtils.askPinDigitox(this) && PrefUtils.getPin(this) != null) {
                PinFragment.newInstance(PinFragment.MODE_AUTH).show(supportFragmentManager, "PinFragment")
            }
        }
        // Runs after the default tab is chosen, so an intent's item replaces statistics. It also
        // runs after recreation, with the same intent.
        route(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent() in step with the last routed intent. A later recreation
        // routes that intent again.
        setIntent(intent)
        route(intent)
    }

    /** `FEATURE_ROUTER=VIDEO_LIMITER` opens the blockers; `FRAGMENT_ID` names the menu item to open. */
    private fun route(intent: Intent?) {
        val itemId = when {
            // The feature extra wins over FRAGMENT_ID. A FRAGMENT_ID of 0, or no intent at all,
            // leaves the current tab.
            intent?.getStringExtra("FEATURE_ROUTER") == "VIDEO_LIMITER" -> R.id.menu_web
            else -> intent?.getIntExtra("FRAGMENT_ID", 0) ?: 0
        }
        if (itemId != 0) navigation.selectedItemId = itemId
    }

    private fun show(itemId: Int) {
        val fragment: Fragment = when (itemId) {
            R.id.menu_web -> InAppFragment.newInstance()
            R.id.menu_settings -> SettingsFragment.newInstance()
            else -> StatisticsFragment.newInstance()
        }
        // Clears the detail screens that open() pushed, so Back never returns into another tab's
        // detail.
        supportFragmentManager.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    private fun open(fragment: Fragment) {
        // Detail screens go on the back stack, so Back returns to the tab they came from.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit()
    }

    fun startAppDetail(usageStatsWrapper: UsageStatsWrapper) = open(AppDetailFragment.newInstance(usageStatsWrapper.packageName))

    /** [name] is an AppCategory's name. */
    fun startGroupDetail(name: String) = open(GroupDetailFragment.newInstance(name))

    /** The shown range's [start, end] millis. */
    fun getCurrentRangeArray(): LongArray = timeRangeDecorator.getDateRange(currentDate).getTimeRangeArray()

    /**
     * Weekly moves seven days at a time. Every other range type moves one day.
     */
    private val rangeDays get() = if (selectedRangeType == RangeType.WEEKLY) 7 else 1

    fun onDateBack() {
        currentDate = currentDate.minusDays(rangeDays)
        notifyDatePickers()
    }

    /** Moves forward, but never past today. */
    fun onDateForward() {
        if (LocalDateUtils.isToday(currentDate)) return
        val next = currentDate.plusDays(rangeDays)
        // Clamped to today. For example, on a weekly view three days before today, the step lands
        // on today rather than four days ahead.
        currentDate = if (next.isAfter(LocalDate.now())) LocalDate.now() else next
        notifyDatePickers()
    }

    fun addDatePickerInterface(datePicker: DatePickerInterface) {
        datePickers += datePicker
    }

    fun removeDatePickerInterface(datePicker: DatePickerInterface) {
        datePickers -= datePicker
    }

    /**
     * Iterates over a copy, so a listener may add or remove pickers while it is being notified.
     */
    private fun notifyDatePickers() = datePickers.toList().forEach { it.onSelectedTimeRangePosChanged(selectedRangeType, currentDate) }

    override fun enableAds(enable: Boolean) {}
}
