package phosphorus.appusage.main

import android.app.Application
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import android.widget.NumberPicker
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.quadetra.boundrys.artemis.ArtemisServiceTest
import com.quadetra.boundrys.artemis.services.TouchAccessibilityService
import com.quadetra.boundrys.lib.overlay.OverlayTest
import org.joda.time.DateTimeConstants
import org.joda.time.DateTimeUtils
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowUsageStatsManager
import phosphorus.appusage.AppStart
import phosphorus.appusage.AppStart.Companion.offMain
import phosphorus.appusage.R
import phosphorus.appusage.limits.DurationPicker
import phosphorus.appusage.model.AppLimit
import phosphorus.appusage.storage.AppDatabase
import phosphorus.appusage.storage.UsageDataTest
import phosphorus.appusage.storage.persist.PersistentDataJob
import phosphorus.appusage.urlrestriction.UrlAdapter
import phosphorus.appusage.utils.PrefUtils
import phosphorus.appusage.utils.notification.NotificationStatsManager
import phosphorus.appusage.utils.notification.NotificationStatsWorker
import phosphorus.appusage.widgets.TotalUsageWidget
import java.time.Duration

/** The limit picker, the tracking service and its overlay, the notifications and the widget, on the phone of stubs/phone.csv. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class TrackingTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val dao get() = AppDatabase.get(context).appDao()
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java))

    @Before
    @After
    fun reset() {
        UsageDataTest.resetAppDatabase()
        ArtemisServiceTest.resetArtemis()
        // Static fields outlive the test, so they are cleared here along with the Joda clock.
        ForegroundNotificationService.appLimits = null
        TouchAccessibilityService.isScreenOn.value = null
        DateTimeUtils.setCurrentMillisSystem()
    }

    private fun saveLimit(packageName: String, minutes: Long, enabled: Boolean = true) =
        offMain { dao.insertAppLimit(AppLimit(packageName, minutes * 60_000).apply { isEnabled = enabled }) }

    /** The limit picker open over the screen in the activity's container. */
    private fun MainActivity.picker() = supportFragmentManager.findFragmentById(R.id.container)!!.childFragmentManager
        .findFragmentByTag(DurationPicker::class.java.name) as DurationPicker

    /** Waits on the real clock, running the main looper, for the service's background work. */
    private fun waitFor(seconds: Long, until: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        // Checks on the real clock, not the looper's, idling the main looper every 100 ms. Once
        // the time is up it returns without failing, so callers assert afterwards.
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    @Test
    fun thePickerStartsBlockingStartsTheServiceAndClosingKeepsTheLimitOn() {
        val activity = AppStart.launch("app:com.example.video").get()
        val root = activity.window.decorView
        val limit = { offMain { dao.getAppLimitSync("com.example.video") } }
        root.findViewById<View>(R.id.set_limit).performClick()
        AppStart.settle()
        activity.picker().requireView().findViewById<NumberPicker>(R.id.min).value = 20
        activity.picker().requireView().findViewById<View>(R.id.round_include).performClick()
        AppStart.settle { limit()?.isEnabled == true }
        assertEquals(ForegroundNotificationService.ACTION_START, shadowOf(context).nextStartedService.action)

        assertEquals(20 * 60_000L, limit()!!.limitInMillisecond)
        activity.picker().dismissAllowingStateLoss()
        AppStart.settle()

        // stop blocking switches it off
        AppStart.settle { root.findViewById<View>(R.id.update_limit).visibility == View.VISIBLE }
        root.findViewById<View>(R.id.update_limit).performClick()
        AppStart.settle()
        activity.picker().requireView().findViewById<View>(R.id.round_include).performClick()
        AppStart.settle { limit()?.isEnabled == false }
        assertFalse(limit()!!.isEnabled)

        // a new limit, started with no stored row and then closed, is reported on
        val reported = mutableListOf<Boolean>()
        val fresh = DurationPicker.newInstance(0, "Chat", "NEW_APP_LIMIT", "com.example.chat").apply {
            actionListener = object : DurationPicker.ActionListener {
                override fun onSet(hour: Int, min: Int, enabled: Boolean) { reported.add(enabled) }
                override fun onRemove() {}
            }
        }
        fresh.show(activity.supportFragmentManager, "fresh")
        AppStart.settle()
        fresh.requireView().findViewById<View>(R.id.round_include).performClick()
        // Waits for at least two onSet reports. The last one, reported after the picker closes,
        // must still say enabled.
        AppStart.settle { reported.size >= 2 }
        fresh.dismissAllowingStateLoss()
        AppStart.settle()
        assertEquals(true, reported.last())
    }

    @Test
    fun thePickersCancelLeavesTheStoredLimitAsItWas() {
        saveLimit("com.example.video", 20)
        val activity = AppStart.launch("app:com.example.video").get()
        val root = activity.window.decorView
        AppStart.settle { root.findViewById<View>(R.id.update_limit).visibility == View.VISIBLE }
        root.findViewById<View>(R.id.update_limit).performClick()
        AppStart.settle()
        val picker = activity.picker()
        picker.requireView().findViewById<NumberPicker>(R.id.min).value = 40
        picker.requireView().findViewById<View>(R.id.btn_cancel).performClick()
        AppStart.settle()
        val limit = offMain { dao.getAppLimitSync("com.example.video") }!!
        assertEquals(20 * 60_000L, limit.limitInMillisecond)
        assertTrue(limit.isEnabled)
    }

    @Test
    fun thePickersNotificationPollerGoesOnOnceNotificationsAreAllowed() {
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val activity = AppStart.launch("app:com.example.video").get()
        activity.window.decorView.findViewById<View>(R.id.set_limit).performClick()
        AppStart.settle()
        val picker = activity.picker()
        picker.requireView().findViewById<View>(R.id.round_include).performClick()
        AppStart.settle()
        // the system prompt is refused, so the picker explains and sends the user to the settings
        AppStart.refuseNotificationsThenAllowThemInTheSettings(activity)
        assertTrue(PrefUtils.isLimitRemindersEnabled(context))
    }

    @Test
    fun theTotalCardsLimitShowsTheServicesOverlayOnceTodayPassesItPausesWithTheScreenAndStopsItsWatcher() {
        val now = System.currentTimeMillis()
        // the phone's day is that of two hours ago, so that its events (until 01:40) are past at any hour
        val phoneTime = now - 7_200_000
        // Fixes the Joda clock at the phone time, so the app's notion of today is the phone's day.
        // reset() puts the system clock back.
        DateTimeUtils.setCurrentMillisFixed(phoneTime)
        AppStart.loadPhone(today = java.time.Instant.ofEpochMilli(phoneTime).atZone(java.time.ZoneId.systemDefault()).toLocalDate())
        val usage = shadowOf(context.getSystemService(UsageStatsManager::class.java))
        ShadowSettings.setCanDrawOverlays(true)
        // the framework's clock (DateUtils.isToday) starts near 1970 under Robolectric
        SystemClock.setCurrentTimeMillis(now)
        usage.addUsageStats(UsageStatsManager.INTERVAL_DAILY,
            ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName("com.example.video")
                .setFirstTimeStamp(now - 60_000).setLastTimeStamp(now).setLastTimeUsed(now).build())

        // the statistics screen's total card sets a 2h daily limit
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        AppStart.settle { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppStart.settle()
        val picker = activity.picker()
        picker.requireView().findViewById<NumberPicker>(R.id.hour).value = 2
        picker.requireView().findViewById<View>(R.id.round_include).performClick()
        AppStart.settle { offMain { dao.getAppLimitSync("total") }?.isEnabled == true }
        // 2 h is 7_200_000 ms.
        assertEquals(7_200_000L, offMain { dao.getAppLimitSync("total") }!!.limitInMillisecond)
        // today's 1h 23m passes it with 44 more minutes of chat
        val day = LocalDate(phoneTime).toDateTimeAtStartOfDay().millis
        // RESUMED at minute 1 and PAUSED at minute 45 of the phone's day give 44 min of chat.
        // Added to 83 min, that is 127 min, past the 120 min limit.
        listOf(UsageEvents.Event.ACTIVITY_RESUMED to 1L, UsageEvents.Event.ACTIVITY_PAUSED to 45L).forEach { (type, minute) ->
            usage.addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent()
                .setPackage("com.example.chat").setEventType(type).setTimeStamp(day + minute * 60_000).build())
        }

        val controller = Robolectric.buildService(ForegroundNotificationService::class.java,
            Intent(context, ForegroundNotificationService::class.java).setAction(ForegroundNotificationService.ACTION_START))
            .create().startCommand(0, 1)
        val service = controller.get()
        assertEquals(context.getString(R.string.digitox_is_tallying_your_screentime),
            shadowOf(shadowOf(service).lastForegroundNotification).contentTitle)

        // the watcher looks at the foreground app 15 s after the start
        val overlay = { OverlayTest.shownOverlay(service) }
        // The watcher first looks 15 s after the start, so the wait allows 25 s.
        waitFor(25) { overlay() != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(context.getString(R.string.you_ve_reached_your_limit_of_today,
            phosphorus.appusage.utils.UnitUtils.formatDuration(7_200_000, context, false)),
            overlay()!!.findViewById<TextView>(com.quadetra.boundrys.lib.R.id.notNow).text.toString())

        context.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, TouchAccessibilityService.isScreenOn.value)

        controller.destroy()
        assertTrue(service.job!!.isCancelled)

        // the system restarts the sticky service with no intent, and it tracks in the foreground
        val restarted = Robolectric.buildService(ForegroundNotificationService::class.java).create()
        // A null intent is what the system passes when it restarts a sticky service. It must still
        // go to the foreground.
        restarted.get().onStartCommand(null, 0, 2)
        assertNotNull(shadowOf(restarted.get()).lastForegroundNotification)
        restarted.destroy()
    }

    @Test
    fun theStatsNotificationShowsTodayAndOnlyAnEnabledTotalLimitAndItsUpdateActionRefreshesIt() {
        AppStart.loadPhone()
        saveLimit("total", 120, enabled = false)
        val shown = { notifications.allNotifications.singleOrNull()?.let { shadowOf(it) } }
        NotificationStatsManager(context).showNotification()
        AppStart.settle { shown()?.contentTitle == "1h 23m" }
        assertEquals("1h 23m", shown()!!.contentTitle)
        // The total limit is stored off, so no limit text is shown.
        assertNull(shown()!!.contentText)

        saveLimit("total", 120)
        notifications.allNotifications.single().actions.single().actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        // The update action schedules job 1000 rather than refreshing the notification directly.
        assertNotNull(context.getSystemService(JobScheduler::class.java).getPendingJob(1000))
        val worker = Robolectric.buildService(NotificationStatsWorker::class.java).create().get()
        // getDeclaredMethod only finds a method declared in NotificationStatsWorker itself.
        // isAccessible lifts the access check so onHandleWork can be called directly, without the
        // job scheduler.
        NotificationStatsWorker::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(worker, Intent())
        AppStart.settle { shown()?.contentText != null }
        // 120 min reads as 2h, so the text starts with "Limit: 2".
        assertTrue(shown()!!.contentText.toString().startsWith(context.getString(R.string.limit) + ": 2"))
    }

    @Test
    fun theDailyWorkCachesPastDaysAndPostsLastWeekOnMondaysOnly() {
        AppStart.loadPhone()
        // Joda weeks begin on Monday, so this is the Monday of the current week. Subtracting three
        // days gives the Friday before it, with 10:00 to 11:00 of use, which is 1h.
        val monday = LocalDate.now().withDayOfWeek(DateTimeConstants.MONDAY)
        val past = monday.minusDays(3).toDateTimeAtStartOfDay()
        listOf(UsageEvents.Event.ACTIVITY_RESUMED to 10L, UsageEvents.Event.ACTIVITY_PAUSED to 11L).forEach { (type, hour) ->
            shadowOf(context.getSystemService(UsageStatsManager::class.java)).addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent()
                .setPackage("com.example.video").setEventType(type).setTimeStamp(past.millis + hour * 3_600_000).build())
        }
        val params = AppStart.workerParameters()

        // Tuesday noon is not a Monday, so no report is posted, but the past Friday is still
        // cached.
        DateTimeUtils.setCurrentMillisFixed(monday.plusDays(1).toDateTimeAtStartOfDay().plusHours(12).millis)
        offMain { PersistentDataJob(context, params).doWork() }
        assertTrue(notifications.allNotifications.isEmpty())
        assertNotNull(offMain { dao.getDailyUsage(past.millis) })

        DateTimeUtils.setCurrentMillisFixed(monday.toDateTimeAtStartOfDay().plusHours(12).millis)
        offMain { PersistentDataJob(context, params).doWork() }
        // single() relies on the Tuesday run having posted nothing. The notifications are not
        // cleared between the two runs.
        val report = shadowOf(notifications.allNotifications.single())
        assertTrue(report.contentTitle.toString().startsWith(context.getString(R.string.last_week) + " ("))
        assertTrue(report.contentText.toString(), report.contentText.toString().contains("1h"))
    }

    @Test
    fun theWidgetShowsTodaysTotalAgainstTheTotalLimitAndRefreshes() {
        AppStart.loadPhone()
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        val id = widgets.createWidget(TotalUsageWidget::class.java, R.layout.total_usage_widget_today_only)
        val view = { widgets.getViewFor(id) }
        waitFor(5) { view().findViewById<TextView>(R.id.usage).text.toString() == "1h 23m" }
        assertEquals("1h 23m", view().findViewById<TextView>(R.id.usage).text.toString())

        saveLimit("total", 120)
        context.sendBroadcast(Intent(context, TotalUsageWidget::class.java).setAction(TotalUsageWidget.ACTION_REFRESH))
        waitFor(5) { view().findViewById<ProgressBar>(R.id.progress).max == 120 * 60_000 }
        // 1h 23m is 83 min, so progress is 4_980_000 ms against a max of 120 × 60_000 = 7_200_000
        // ms.
        assertEquals(83 * 60_000, view().findViewById<ProgressBar>(R.id.progress).progress)
    }

    @Test
    fun theUsageServicePostsItsNotificationAndTheUrlListDeletes() {
        // Named in full to tell it apart from this package's ForegroundNotificationService.
        val service = Robolectric.buildService(phosphorus.appusage.urlrestriction.ForegroundNotificationService::class.java)
            .create().startCommand(0, 1).get()
        assertNotNull(shadowOf(service).lastForegroundNotification)

        val deleted = mutableListOf<String>()
        val adapter = UrlAdapter { deleted.add(it) }.apply { updateData(arrayListOf("a.example", "b.example")) }
        val holder = adapter.createViewHolder(FrameLayout(context), 0)
        // Position 1 shows the second URL, and Delete passes that URL to the callback.
        adapter.bindViewHolder(holder, 1)
        assertEquals("b.example", holder.itemView.findViewById<TextView>(R.id.tvUrl).text.toString())
        holder.itemView.findViewById<View>(R.id.btn_delete).performClick()
        assertEquals(listOf("b.example"), deleted)
    }
}
