package phosphorus.appusage.storage

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowUsageStatsManager
import phosphorus.appusage.AppStart.Companion.offMain
import phosphorus.appusage.appdetail.AppCategory
import phosphorus.appusage.model.AppLimit
import phosphorus.appusage.stats.timeRange.DateRange
import phosphorus.appusage.storage.repo.HistoricalUsageRepository
import phosphorus.appusage.utils.StatUtils

/** The app's data layer on a real Room database, with the phone's apps and usage events from Robolectric. */
@RunWith(RobolectricTestRunner::class)
class UsageDataTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val usageStatsManager = context.getSystemService(UsageStatsManager::class.java)
    private val minute = 60_000L
    /**
     * dayStart is midnight of today in the default time zone, in milliseconds.
     */
    private val today = LocalDate.now()
    private val dayStart = today.toDateTimeAtStartOfDay().millis

    /**
     * Runs both before and after each test, so a database left by another test class never leaks
     * in.
     */
    @Before
    @After
    fun reset() = resetAppDatabase()

    private fun install(packageName: String, label: String, category: Int = ApplicationInfo.CATEGORY_UNDEFINED) =
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = ApplicationInfo().apply {
                this.packageName = packageName
                nonLocalizedLabel = label
                this.category = category
            }
        })

    private fun event(packageName: String, type: Int, at: Long) = shadowOf(usageStatsManager).addEvent(
        ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(packageName).setEventType(type).setTimeStamp(at).build())

    /** [minutes] in the foreground from [from] on. */
    private fun use(packageName: String, from: Long, minutes: Long) {
        event(packageName, UsageEvents.Event.ACTIVITY_RESUMED, from)
        event(packageName, UsageEvents.Event.ACTIVITY_PAUSED, from + minutes * minute)
    }

    /**
     * observeForever makes the LiveData active so it loads. The main looper is drained up to 100
     * times with 10 ms pauses, about 1 s in all. The result is null if no value came. The observer
     * is never removed.
     */
    private fun <T> LiveData<T>.read(): T? {
        observeForever { }
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (value != null) return value
            Thread.sleep(10)
        }
        return value
    }

    private fun phone() {
        install("com.example.chat", "Chat", ApplicationInfo.CATEGORY_SOCIAL)
        install("com.example.photos", "Photos", ApplicationInfo.CATEGORY_SOCIAL)
        install("com.example.forum", "Forum", ApplicationInfo.CATEGORY_SOCIAL)
        install("com.example.video", "Video")
        install("com.example.bank", "Bank")
        // Video runs 60 to 100 minutes, inside hour bucket 1.
        use("com.example.video", dayStart + 60 * minute, 40)
        use("com.example.chat", dayStart + 120 * minute, 10)
        // a gap under 200 ms joins two stays into one session
        event("com.example.chat", UsageEvents.Event.ACTIVITY_RESUMED, dayStart + 130 * minute + 100)
        event("com.example.chat", UsageEvents.Event.ACTIVITY_PAUSED, dayStart + 135 * minute + 100)
        use("com.example.photos", dayStart + 180 * minute, 5)
        use("com.example.forum", dayStart + 190 * minute, 3)
        // Bank is used for 20 minutes, but it is whitelisted in the tests, so it drops out of
        // totals and notification counts.
        use("com.example.bank", dayStart + 200 * minute, 20)
        // Two keyguard-hidden events give an unlock count of 2.
        event("android", UsageEvents.Event.KEYGUARD_HIDDEN, dayStart + 59 * minute)
        event("android", UsageEvents.Event.KEYGUARD_HIDDEN, dayStart + 119 * minute)
        // Only Chat's notification counts, because Bank is whitelisted.
        event("com.example.chat", UsageEvents.Event.NOTIFICATION_INTERRUPTION, dayStart + 100 * minute)
        event("com.example.bank", UsageEvents.Event.NOTIFICATION_INTERRUPTION, dayStart + 101 * minute)
    }

    @Test
    fun usageStatisticsForADateRange() {
        phone()
        val database = AppDatabase.get(context)
        offMain { database.appDao().insertWhitelist(Whitelist("com.example.bank")) }
        val data = offMain {
            HistoricalUsageRepository(database, context.packageManager, usageStatsManager)
                .getStatisticListData(DateRange(today, today, "Today"))
        }
        val apps = data.usageStatsWrapperList
        // Apps are ordered by time used: 40, 20, 15, 5, 3 minutes. The whitelisted Bank keeps its
        // place.
        assertEquals(listOf("Video", "Bank", "Chat", "Photos", "Forum"), apps.map { it.appName })
        val chat = apps.single { it.packageName == "com.example.chat" }
        assertEquals(15 * minute, chat.totalForegroundTime)
        assertEquals(1, chat.sessionCount)
        assertEquals(AppCategory.SOCIAL.id, chat.categoryId)
        assertTrue(apps.single { it.appName == "Bank" }.isWhiteListed)
        // the whitelisted app is listed but counts neither in the total nor in the notifications
        assertEquals((40 + 15 + 5 + 3) * minute, data.totalUsageMilli)
        assertEquals(2, data.unlockCount)
        assertEquals(1, data.notificationCount)
        val social = data.usageStatsGroupList.single { !it.appCategory.name.startsWith("FEATURE_") }
        assertEquals(AppCategory.SOCIAL, social.appCategory)
        // 15 + 5 + 3 = 23 minutes.
        assertEquals(23 * minute, social.totalTime)
        assertEquals(listOf("com.example.chat", "com.example.photos", "com.example.forum"), social.categoryImageSamples)
        // hour buckets from the day's start: video at hour 1, chat at 2, photos and forum at 3
        assertEquals(listOf(1f to 40f * minute, 2f to 15f * minute, 3f to 8f * minute),
            data.usageBarDataSet.entries.map { it.x to it.y })
    }

    @Test
    fun pastDaysAreCachedInDailyUsage() {
        val yesterday = today.minusDays(1)
        val start = yesterday.toDateTimeAtStartOfDay().millis
        install("com.example.video", "Video")
        // Yesterday at 10:00 for 30 minutes.
        use("com.example.video", start + 600 * minute, 30)
        val database = AppDatabase.get(context)
        val repository = offMain { HistoricalUsageRepository(database, context.packageManager, usageStatsManager) }
        val week = DateRange(today.minusDays(6), today, "Week")
        // Computing the week stores each past day in daily usage as a side effect.
        assertEquals(30 * minute, offMain { repository.getStatisticListData(week) }.totalUsageMilli)
        val stored = offMain { database.appDao().getDailyUsage(start) }
        assertEquals(listOf(30 * minute), stored.apps.map { it.duration })
        // a stored day is read back rather than computed again
        offMain { database.appDao().insertDailyUsage(stored.apply { apps = listOf(apps.single().copy(duration = 99 * minute)) }) }
        // The changed 99 minutes is read back rather than computed again, which proves the cache
        // is used.
        assertEquals(99 * minute, offMain { repository.getStatisticListData(week) }.totalUsageMilli)
        // Today is never stored, since its usage can still grow.
        assertNull(offMain { database.appDao().getDailyUsage(dayStart) })
    }

    @Test
    fun theAppDatabaseKeepsCategoriesLimitsAndTheWhitelist() {
        val dao = AppDatabase.get(context).appDao()
        offMain {
            dao.insertPackageCategories(listOf(PackageCategory("com.example.video", AppCategory.VIDEO.id), PackageCategory("com.example.chat", AppCategory.SOCIAL.id)))
            // Inserting the same package again replaces its row, so video ends as GAME and two
            // rows remain.
            dao.insertPackageCategory(PackageCategory("com.example.video", AppCategory.GAME.id))
            dao.insertAppLimit(AppLimit("com.example.video", 30 * minute))
            // A limit keyed by a category name counts as a category limit. One keyed by a package
            // does not.
            dao.insertAppLimit(AppLimit("SOCIAL", 60 * minute))
            dao.insertAppLimit(AppLimit("total", 120 * minute).apply { isEnabled = false })
            dao.insertWhitelist(Whitelist("com.example.bank"))
            dao.insertWhitelist(Whitelist("com.example.maps"))
            dao.removeWhitelist("com.example.maps")
        }
        assertEquals(AppCategory.GAME.id, offMain { dao.allPackageCategoriesSync }.single { it.packageName == "com.example.video" }.categoryId)
        // The LiveData queries are read through read(), and the *Sync ones off the main thread.
        assertEquals(2, dao.allPackageCategories.read()!!.size)
        val limits = dao.appLimits.read()!!.associateBy { it.packageName }
        assertTrue(limits.getValue("SOCIAL").isCategory)
        assertTrue(!limits.getValue("com.example.video").isCategory)
        assertTrue(!limits.getValue("total").isEnabled)
        assertEquals(30 * minute, dao.getAppLimit("com.example.video").read()!!.limitInMillisecond)
        offMain { dao.removeAppLimit("com.example.video") }
        assertNull(offMain { dao.getAppLimitSync("com.example.video") })
        assertEquals(listOf("com.example.bank"), offMain { dao.allWhitelistSync }.map { it.packageName })
        assertEquals("com.example.bank", dao.getWhitelist("com.example.bank").read()!!.packageName)
        assertEquals(1, dao.whitelistApps.read()!!.size)
    }

    @Test
    fun limitsWithTodaysUsage() {
        phone()
        // The range runs from today's first millisecond to its last.
        val range = longArrayOf(dayStart, dayStart + 24 * 60 * minute - 1)
        val items = StatUtils.getLimitItems(context,
            listOf(AppLimit("com.example.video", 30 * minute), AppLimit("SOCIAL", 10 * minute), AppLimit("total", 60 * minute)),
            usageStatsManager.queryEvents(range[0], range[1]), listOf(Whitelist("com.example.bank")),
            listOf(PackageCategory("com.example.video", AppCategory.SOCIAL.id)))
            .associate { it.appLimit.packageName to it.todayUsage }
        // Video's own limit counts only Video: 40 minutes.
        assertEquals(40 * minute, items["com.example.video"])
        // Video is put in SOCIAL here, so SOCIAL sums 40 + 15 + 5 + 3 = 63 minutes.
        assertEquals((40 + 15 + 5 + 3) * minute, items["SOCIAL"])
        // The total is also 63, because the whitelisted Bank is left out.
        assertEquals((40 + 15 + 5 + 3) * minute, items["total"])
    }

    companion object {
        /** The app keeps one database per process; each test starts from a new one. */
        fun resetAppDatabase() {
            // The private static field is closed and then nulled, so the next AppDatabase.get
            // builds a new database.
            val field = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
            (field.get(null) as AppDatabase?)?.close()
            field.set(null, null)
        }
    }
}
