package phosphorus.appusage.databinding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import phosphorus.appusage.BR
import phosphorus.appusage.R
import phosphorus.appusage.limits.LimitAdapter
import phosphorus.appusage.limits.LimitItem
import phosphorus.appusage.model.AppLimit
import phosphorus.appusage.settings.PinFragmentContract
import phosphorus.appusage.settings.SettingsPresenter
import phosphorus.appusage.stats.UsageStatsWrapper
import phosphorus.appusage.stats.UsageStatsGroup
import phosphorus.appusage.stats.adapter.StatsAdapterListener

/** Every data-binding layout inflates into its binding class and takes the variables the code sets. */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    /**
     * Layouts are inflated under the app theme, as they would be inside an activity.
     */
    private val context: Context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)
    private val hour = 3_600_000L

    /**
     * No parent and not attached; !! fails if the layout is not a data-binding layout.
     */
    private fun <T : ViewDataBinding> inflate(layout: Int): T = DataBindingUtil.inflate<T>(inflater, layout, null, false)!!

    @Test
    fun everyDataBindingLayoutInflatesAndTakesItsVariables() {
        val layouts = mapOf(
            R.layout.activity_edit_category to ActivityEditCategoryBindingImpl::class, R.layout.adapter_group_detail_app_item to AdapterGroupDetailAppItemBindingImpl::class,
            R.layout.adapter_group_detail_bottom to AdapterGroupDetailBottomBindingImpl::class, R.layout.adapter_group_detail_graph to AdapterGroupDetailGraphBindingImpl::class,
            R.layout.adapter_header to AdapterHeaderBindingImpl::class, R.layout.adapter_limit_item to AdapterLimitItemBindingImpl::class,
            R.layout.adapter_statistics_group_item to AdapterStatisticsGroupItemBindingImpl::class, R.layout.adapter_statistics_install_app_ads to AdapterStatisticsInstallAppAdsBindingImpl::class,
            R.layout.adapter_statistics_list_item to AdapterStatisticsListItemBindingImpl::class, R.layout.adapter_statistics_total to AdapterStatisticsTotalBindingImpl::class,
            R.layout.app_detail_duration_and_numbers to AppDetailDurationAndNumbersBindingImpl::class,
            R.layout.app_detail_duration_and_numbers_feature to AppDetailDurationAndNumbersFeatureBindingImpl::class,
            R.layout.app_detail_network_download to AppDetailNetworkDownloadBindingImpl::class, R.layout.app_detail_network_upload to AppDetailNetworkUploadBindingImpl::class,
            R.layout.app_limit to AppLimitBindingImpl::class, R.layout.fragment_above_age to FragmentAboveAgeBindingImpl::class,
            R.layout.fragment_app_detail to FragmentAppDetailBindingImpl::class, R.layout.fragment_duration_picker to FragmentDurationPickerBindingImpl::class,
            R.layout.fragment_group_detail to FragmentGroupDetailBindingImpl::class, R.layout.fragment_in_app to FragmentInAppBindingImpl::class,
            R.layout.fragment_pin to FragmentPinBindingImpl::class, R.layout.fragment_settings to FragmentSettingsBindingImpl::class,
            R.layout.total_app_unlock_notification to TotalAppUnlockNotificationBindingImpl::class, R.layout.url_limit to UrlLimitBindingImpl::class,
        )
        // Each layout must produce its own generated Impl class, and its bindings must run with
        // every variable unset.
        layouts.forEach { (layout, binding) ->
            val inflated = inflate<ViewDataBinding>(layout)
            // Compares exact classes, so a layout that gains a configuration variant, and with it
            // a differently named Impl, fails here.
            assertEquals(binding, inflated::class)
            inflated.executePendingBindings()
        }

        // hour is 3,600,000 ms.
        val wrapper = UsageStatsWrapper(hour, "Video", "com.example.video", 3, 2, 4)
        val stats = object : StatsAdapterListener {
            override fun onFeatureClicked(group: UsageStatsGroup) {}
            override fun onGroupClicked(group: UsageStatsGroup) {}
            override fun onItemClicked(usageStatsWrapper: UsageStatsWrapper) {}
            override fun onTotalClicked() {}
        }
        inflate<AdapterStatisticsListItemBinding>(R.layout.adapter_statistics_list_item).apply { item = wrapper; listener = stats }
        // Only the listener's setter and getter are checked for the group row.
        inflate<AdapterStatisticsGroupItemBinding>(R.layout.adapter_statistics_group_item).apply { listener = stats; assertEquals(stats, listener) }

        val graph = inflate<AdapterGroupDetailGraphBinding>(R.layout.adapter_group_detail_graph).apply {
            duration = "1h 0m"; notificationCount = 0; executePendingBindings()
        }
        assertEquals("1h 0m", graph.appDetailDuration.text.toString())
        // A notification count of 0 hides the notification view.
        assertEquals(View.GONE, graph.appDetailNotification.visibility)

        val feature = inflate<AppDetailDurationAndNumbersFeatureBinding>(R.layout.app_detail_duration_and_numbers_feature)
        // setVariable returns true only when the layout declares that variable, so each BR id is
        // checked against the layout.
        assertTrue(feature.setVariable(BR.notificationCount, 5) && feature.setVariable(BR.duration, "x") && feature.setVariable(BR.launchCount, 1))
    }

    @Test
    fun theLimitRowsShowSetOrUpdateAndTheIncludedRowsGetTheirValues() {
        val limit = AppLimit("com.example.video", 2 * hour)
        val appLimit = inflate<AppLimitBinding>(R.layout.app_limit).apply { executePendingBindings() }
        // With no limit set, the row offers to set one; once a limit is bound it switches to
        // showing the value.
        assertEquals(View.VISIBLE, appLimit.setLimit.visibility)
        appLimit.appLimit = limit
        appLimit.executePendingBindings()
        assertEquals(View.GONE, appLimit.setLimit.visibility)
        // 2 * 3,600,000 ms is shown as "2h 0m".
        assertEquals("2h 0m", appLimit.value.text.toString())

        // the group's bottom row and the app detail screen hand their values to the included rows
        val bottom = inflate<AdapterGroupDetailBottomBinding>(R.layout.adapter_group_detail_bottom).apply { this.appLimit = limit; executePendingBindings() }
        // The bound limit passes through the include to the nested limit row.
        assertEquals(View.VISIBLE, bottom.limitContainer.updateLimit.visibility)
        val detail = inflate<FragmentAppDetailBinding>(R.layout.fragment_app_detail).apply {
            this.appLimit = limit; duration = "3h 5m"; launchCount = 7; notificationCount = 2; executePendingBindings()
        }
        assertEquals("2h 0m", detail.limitContainer.value.text.toString())
        assertEquals("3h 5m", detail.durationAndNumbers.appDetailDuration.text.toString())
        assertEquals("7", detail.durationAndNumbers.appDetailLaunch.text.toString())
        assertEquals(View.VISIBLE, detail.durationAndNumbers.appDetailNotification.visibility)

        val clicked = mutableListOf<String>()
        val item = inflate<AdapterLimitItemBinding>(R.layout.adapter_limit_item).apply {
            // A 1 h limit with 3 h used is over the limit, hence the "exceeding" title.
            this.limit = LimitItem(AppLimit("total", hour), 3 * hour)
            listener = object : LimitAdapter.AppLimitActionListener {
                override fun onItemClicked(limit: LimitItem?) { clicked += "item" }
                override fun onMoreClicked(view: View, limit: LimitItem?) { clicked += "more" }
            }
            executePendingBindings()
        }
        // The "total" entry is titled as total usage rather than by package.
        assertEquals(context.getString(R.string.total_usage), item.title.text.toString())
        assertEquals(context.getString(R.string.exceeding), item.leftTitle.text.toString())
        item.root.performClick()
        item.more.performClick()
        assertEquals(listOf("item", "more"), clicked)
    }

    @Test
    fun settingsRowsAndPinKeysCallTheirListeners() {
        val calls = mutableListOf<String>()
        val settings = inflate<FragmentSettingsBinding>(R.layout.fragment_settings).apply {
            listener = object : SettingsPresenter {
                override fun togglePin() { calls += "pin" }
                override fun onThirdPartyClicked() { calls += "third" }
                override fun editCategories() { calls += "categories" }
                override fun onPremiumClicked() { calls += "premium" }
                override fun onThemeSelected(themeId: Int) { calls += "theme$themeId" }
                override fun onWidgetClicked() { calls += "widget" }
            }
            executePendingBindings()
        }
        // Remove ads goes to onPremiumClicked; the expected list follows the click order.
        listOf(settings.togglePin, settings.removeAds, settings.widgetButton).forEach { it.performClick() }
        settings.root.findViewById<View>(R.id.theme_dark).performClick()
        settings.root.findViewById<View>(R.id.edit_categories).performClick()
        // The dark theme row passes AppCompatDelegate.MODE_NIGHT_YES.
        assertEquals(listOf("pin", "premium", "widget", "theme${AppCompatDelegate.MODE_NIGHT_YES}", "categories"), calls)

        val keys = mutableListOf<String>()
        val pin = inflate<FragmentPinBinding>(R.layout.fragment_pin).apply {
            handler = object : PinFragmentContract.Action {
                override fun onCloseClicked() { keys += "close" }
                override fun onDeleteClicked() { keys += "delete" }
                override fun onDigitClicked(number: Int) { keys += "$number" }
            }
            executePendingBindings()
        }
        // Each key's id maps to its digit, and delete and close to their own handler calls.
        listOf(R.id.key_7, R.id.key_0, R.id.key_delete, R.id.btn_close).forEach { pin.root.findViewById<View>(it).performClick() }
        assertEquals(listOf("7", "0", "delete", "close"), keys)
        // Four digit slots in the PIN display.
        assertEquals(4, pin.pinDigitContainer1.childCount)
    }
}
