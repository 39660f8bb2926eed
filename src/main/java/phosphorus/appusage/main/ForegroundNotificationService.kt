/*
 * Runs a sticky foreground service that checks the app in use every 15 seconds while the screen is
 * on. It finds the most recently used app from usage stats and shows a blocking overlay when that
 * app, its category or the day's total usage has passed a stored limit. Limits reach the shared
 * companion list appLimits through a database observer; the check methods and the static helpers
 * read and change that list. onCreate injects dependencies and calls initService, which starts the
 * observer, the screen receiver, the watcher coroutine and the installed-apps load; onStartCommand
 * then moves the service into the foreground. Each tick goes through onForegroundAppChanged to
 * checkTotalLimits or checkCurrentApp, and any limit hit reaches showLimitOverlay on the main
 * thread.
 */
package phosphorus.appusage.main

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.usage.UsageStats
import android.app.usage.UsageStatsManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.text.format.DateUtils
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LifecycleService
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.quadetra.boundrys.artemis.services.TouchAccessibilityService
import com.quadetra.boundrys.artemis.utility.getAppNameFromPackage
import com.quadetra.boundrys.artemis.utility.record
import com.quadetra.boundrys.lib.overlay.Overlay
import com.quadetra.boundrys.lib.overlay.data.OverlayDescriptor
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.SortedMap
import java.util.TreeMap
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import phosphorus.appusage.R
import phosphorus.appusage.appdetail.AppCategory
import phosphorus.appusage.dagger.AppExecutors
import phosphorus.appusage.limits.LimitItem
import com.quadetra.boundrys.lib.overlay.data.AppInfo
import phosphorus.appusage.model.AppLimit
import phosphorus.appusage.storage.AppDatabase
import phosphorus.appusage.storage.PackageCategory
import phosphorus.appusage.utils.PrefUtils
import phosphorus.appusage.utils.StatUtils
import phosphorus.appusage.utils.SystemTouchEventReceiverFGS
import phosphorus.appusage.utils.UnitUtils
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap

class ForegroundNotificationService : LifecycleService() {

    /**
     * This registry is separate from the LifecycleService's own lifecycle. It is set to CREATED in
     * onCreate and to RESUMED in initService, and nothing observes it.
     */
    private var lifecycleRegistry: LifecycleRegistry? = null
    @Inject
    @JvmField
    var appDatabase: AppDatabase? = null

    @Inject
    @JvmField
    var appExecutors: AppExecutors? = null

    @Inject
    @JvmField
    var usageStatsManager: UsageStatsManager? = null
    /**
     * Holds the package last accepted by isTrackedApp. It starts empty, so no real package matches
     * a limit before the first watcher tick.
     */
    private var foregroundPackage: String? = ""
    private var powerManager: PowerManager? = null
    /**
     * Time of the last usage check. It starts at 0, so the first tracked tick always passes the
     * 5-second gate in shouldCheckUsage.
     */
    private var lastEventTime = 0L
    /**
     * Starts at -1 so the hourly reload test in onForegroundAppChanged passes on the first tick.
     * updateReminderTime moves it forward after each reload and each overlay.
     */
    private var lastReminderTime = -1L

    var mReceiver: BroadcastReceiver? = null
    lateinit var overlay: Overlay
    private var notificationBuilder: NotificationCompat.Builder? = null
    private var notificationManager: NotificationManager? = null

    /**
     * A concurrent set, because loadInstalledApps fills it on an IO coroutine while the watcher
     * coroutine reads it in isTrackedApp.
     */
    private val installedPackages: MutableSet<String> = ConcurrentHashMap.newKeySet()
    var job: Job? = null

    @Suppress("PrivatePropertyName")
    private val PREFS_NAME = "MyAppPreferences"

    @Suppress("PrivatePropertyName")
    private val KEY_LAST_CHECK = "LastCheckTime"
    private val CHECK_INTERVAL = TimeUnit.HOURS.toMillis(24) // 24 hours in milliseconds

    /**
     * Returns null, so clients can start this service but cannot bind to it.
     */
    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Set before anything else so isRunning reports true even if the later setup throws.
        serviceRunning = true
        (application as MainApp).mainComponent.inject(this)

        powerManager = getSystemService(POWER_SERVICE) as PowerManager
        lifecycleRegistry = LifecycleRegistry(this).apply {
            currentState = Lifecycle.State.CREATED
        }
        // Replaces the injected UsageStatsManager with the one from StatUtils. showLimitIfExceeded
        // and checkTotalLimits use this field.
        usageStatsManager =
            StatUtils.getUsageStatsManager(applicationContext)

        manufacturer = Build.MANUFACTURER?.lowercase(Locale.getDefault()) ?: ""
        initService()
    }

    private fun createNotificationChannel(notificationManager: NotificationManager) {
        val serviceChannel = NotificationChannel(
            NOTIFICATION_CHANNEL_ID,
            NOTIFICATION_CHANNEL_NAME,
            NotificationManager.IMPORTANCE_HIGH
        )
        notificationManager.createNotificationChannel(serviceChannel)
    }

    private fun startForegroundNotification() {
        // The result is only printed; it does not change how the notification is built.
        if (isForegroundServiceNotificationActive(this, "My Foreground Service")) {
            println("Foreground service notification is active.")
        } else {
            println("Foreground service notification is not active.")
        }
        notificationManager = getSystemService(NOTIFICATION_SERVICE)
                as NotificationManager
        createNotificationChannel(notificationManager!!)

        notificationBuilder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
            .setAutoCancel(false)
            .setOngoing(true)
            .setSmallIcon(R.mipmap.ic_launcher) //notification icon
            .setContentTitle(getString(R.string.digitox_is_tallying_your_screentime))
            .setContentIntent(createContentIntent())

        // Records that the notification has been shown, under a flag in the same preferences file
        // as the last-check time.
        val sharedPrefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        sharedPrefs.edit().putBoolean("NotificationShown", true).apply()

        // From API 34 the foreground service type must be given to startForeground; this service
        // declares special use. Older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(
                NOTIFICATION_ID,
                notificationBuilder!!.build(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
            )
        } else {
            startForeground(NOTIFICATION_ID, notificationBuilder!!.build())
        }
        saveLastCheckTime() // Update the last check time after starting the service
    }

    private fun startTracking() {
        startForegroundNotification()
    }

    /**
     * Fills mainText from a string resource chosen by the descriptor's feature and then shows the
     * overlay. A feature with no branch shows nothing. The coroutine runs on the main dispatcher
     * so the overlay's window work happens on the main thread. The returned Job is not kept by any
     * caller here.
     */
    private fun showLimitOverlay(
        overlayDescriptor: OverlayDescriptor,
        packageName: String?,
    ): Job {
        return CoroutineScope(Dispatchers.Main).launch {
            when (overlayDescriptor.feature) {
                "LIMIT" -> {
                    overlayDescriptor.mainText = getString(
                        R.string.you_ve_reached_your_limit_of_today,
                        overlayDescriptor.limit
                    )
                    showOverlay(overlayDescriptor)
                }

                "LIMIT_TOTAL" -> {
                    overlayDescriptor.mainText = getString(
                        R.string.you_ve_reached_your_limit_of_today,
                        overlayDescriptor.limit
                    )
                    showOverlay(overlayDescriptor)
                }

                "KEYWORD_POLITICS" -> {
                    overlayDescriptor.mainText = getString(
                        R.string.blocking_topic,
                        overlayDescriptor.highlightedText
                    )
                    showOverlay(overlayDescriptor)
                }

                "KEYWORD_ADULT CONTENT" -> {
                    overlayDescriptor.mainText = getString(
                        R.string.blocking_topic,
                        overlayDescriptor.limit
                    )
                    showOverlay(overlayDescriptor)
                }

                "VIOLATION" -> {
                    overlayDescriptor.mainText = getString(
                        R.string.you_ve_reached_your_limit_of_today,
                        overlayDescriptor.highlightedText
                    )
                    showOverlay(overlayDescriptor)
                }

                "LIMIT_PACKAGE" -> {
                    // Only this branch uses packageName, to resolve the app's display name for the
                    // message.
                    overlayDescriptor.mainText = getString(
                        R.string.you_ve_reached_your_limit_of_today_app,
                        overlayDescriptor.total,
                        StatUtils.getAppName(packageName, packageManager)
                    )
                    showOverlay(overlayDescriptor)
                }
            }
        }
    }

    /**
     * Skips the call while an overlay is already attached, so a second limit hit never stacks
     * another overlay on top. Every callback is empty, so inflation, permission and window-manager
     * failures pass silently.
     */
    fun showOverlay(overlayDescriptor: OverlayDescriptor) {
        if (!overlay.isAttached()) {
            overlay.triggerOverlay(
                overlayDescriptor,
                object : Overlay.OverlayCallback {
                    override fun onLayoutInflationFailed() {}
                    override fun onTextViewNotFound() {}
                    override fun onCloseButtonNotFound() {}
                    override fun onContextUnavailable() {}
                    override fun onPermissionDenied() {}
                    override fun onOverlayAdded() {}
                    override fun onCancelClicked() {}
                    override fun onWindowManagerUnavailable() {}
                }
            )
        }
    }

    /**
     * Removes the notification along with the foreground state and then ends the service, which
     * leads to onDestroy.
     */
    private fun stopTracking() {
        stopForeground(true)
        stopSelf()
    }

    // Load installed applications on the device
    private fun loadInstalledApps(): Job {
        // Clearing first means isTrackedApp can see a partly filled set while this runs. A package
        // missing at that moment is treated as untracked for that tick and starts another load.
        return CoroutineScope(Dispatchers.IO).launch {
            installedPackages.clear() // Clear the list to ensure it's up-to-date

            // Make a set of packages
            StatUtils.getInstalledApps(packageManager).filter {
                // Leaves out the package "phosphorus.app.usage.screen.time", in any letter case,
                // so it is never tracked.
                !it.packageName.equals("phosphorus.app.usage.screen.time", ignoreCase = true)
            }.mapTo(installedPackages) { it.packageName }
        }
    }

    // Store the time of the last check
    private fun saveLastCheckTime() {
        val sharedPrefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        sharedPrefs.edit().putLong(KEY_LAST_CHECK, System.currentTimeMillis()).apply()
    }

    // Are there limits and a foreground package, and have 5 seconds passed since the last check?
    private fun shouldCheckUsage(): Boolean =
        appLimits != null
                && appLimits!!.size > 0
                && foregroundPackage != null
                && System.currentTimeMillis() - lastEventTime > TimeUnit.SECONDS.toMillis(5)

    /**
     * Returns the first entry whose packageName equals the argument, whether it is enabled or not.
     * It returns null when the list is null or has no match.
     */
    private fun findAppLimit(packageName: String?): AppLimit? {
        if (appLimits != null) {
            for (item in appLimits!!) {
                if (item.packageName == packageName) return item
            }
        }
        return null
    }

    private fun showLimitIfExceeded(packageName: String?) {
        // Show only for given app ...
        val limit = findAppLimit(packageName)
        // The limit must exist and be enabled, and usage stats must be available. Otherwise
        // nothing is queried.
        if (foregroundPackage != null && limit != null && usageStatsManager != null && limit.isEnabled) {
            val range = UnitUtils.getTimeRangeToday()
            val queryEvents = usageStatsManager!!.queryEvents(range[0], range[1])
            // Stats are built for foregroundPackage, not the argument. The only caller passes
            // foregroundPackage, so the two are the same.
            val packageStats = StatUtils.getAppItemList(
                queryEvents, foregroundPackage!!
            )
            val totalUsage = StatUtils.getTotalUsage(packageStats.appStatList)
            if (foregroundPackage == limit.packageName) {
                // For example, a 60-minute limit with 61 minutes used today shows the overlay,
                // provided shouldRemind allows it. It also stamps lastReminderTime.
                if (totalUsage > limit.limitInMillisecond && shouldRemind(limit)) {
                    Log.d("Starting Reminder Activity for %s", limit.packageName)
                    updateReminderTime()
                    showLimitOverlay(
                        OverlayDescriptor(
                            "LIMIT_PACKAGE",
                            TouchAccessibilityService.currentViolationMsg,
                            TouchAccessibilityService.currentViolationFeature,
                            limit.limitInMillisecond.toString(),
                            UnitUtils.formatDuration(
                                limit.limitInMillisecond, applicationContext, false
                            )
                        ), limit.packageName
                    )
                }
            }
        }
    }

    /**
     * Formats today's usage once and passes the same text in two descriptor slots. The limit
     * itself is formatted as a duration for a third slot.
     */
    private fun showTotalLimit(item: LimitItem) {
        updateReminderTime()
        val total = UnitUtils.formatDuration(item.todayUsage, applicationContext, false)
        showLimitOverlay(
            OverlayDescriptor(
                "LIMIT_TOTAL",
                TouchAccessibilityService.currentViolationMsg,
                total,
                UnitUtils.formatDuration(
                    item.appLimit.limitInMillisecond, applicationContext, false
                ),
                total,
            ), item.appLimit.packageName
        )
    }

    /**
     * Both branches store the current time. onForegroundAppChanged uses this value to reload
     * installed apps at most once an hour.
     */
    private fun updateReminderTime() {
        if (!PrefUtils.isLimitRemindersEnabled(applicationContext)) {
            this.lastReminderTime = System.currentTimeMillis()
            return
        }
        this.lastReminderTime = System.currentTimeMillis()
    }

    /**
     * Without usage stats it falls back to the per-app check. Otherwise it builds today's limit
     * items from the limits, the whitelist and the package categories. Only enabled "total" or
     * category items are considered here.
     */
    private fun checkTotalLimits() {
        if (usageStatsManager == null) {
            this.checkCurrentApp()
            return
        }
        val range = UnitUtils.getTimeRangeToday()
        val appDatabase = this.appDatabase!!
        val whiteList = appDatabase.appDao().allWhitelistSync
        val queryEvents = usageStatsManager!!.queryEvents(range[0], range[1])
        val packageCategories =
            appDatabase.appDao().allPackageCategoriesSync
        val limits = StatUtils.getLimitItems(
            applicationContext,
            appLimits, queryEvents, whiteList,
            packageCategories
        )

        for (limit in limits) {
            // Show only for given app ...
            val appLimit = limit.appLimit
            if (appLimit.isEnabled) {
                if (appLimit.packageName == "total" || appLimit.isCategory) {
                    Log.d("Checking %s", appLimit.packageName)
                    if (limit.todayUsage > appLimit.limitInMillisecond) {
                        if (shouldRemind(appLimit)) {
                            Log.d("Starting Reminder Activity for %s", appLimit.packageName)
                            if (appLimit.isCategory) {
                                if (!isCategoryMatch(appLimit, packageCategories)) {
                                    // A category limit fires only when the app in the foreground
                                    // belongs to that category. Otherwise the loop moves on to the
                                    // next item.
                                    continue
                                }
                            }
                            this.showTotalLimit(limit)
                            // The first over-limit total or category item shows its overlay and
                            // ends the check, so checkCurrentApp is skipped on that tick.
                            return
                        }
                    }
                }
            }
        }
        // Reached when no total or category limit fired, so a per-app limit can still trigger.
        this.checkCurrentApp()
    }

    /**
     * Treats a category limit's packageName as the name of an AppCategory constant and compares
     * that constant's id with the id StatUtils gives for the foreground app. Any exception returns
     * false, such as a package that is not installed, a null foregroundPackage or a name that is
     * not an enum constant.
     */
    private fun isCategoryMatch(
        appLimit: AppLimit,
        packageCategory: List<PackageCategory>
    ): Boolean {
        var value = false
        try {
            val info = packageManager.getApplicationInfo(foregroundPackage!!, PackageManager.GET_META_DATA)
            val categoryId = StatUtils.getCategoryId(info, packageCategory)
            val savedCategoryId = AppCategory.valueOf(appLimit.packageName).id
            if (savedCategoryId == categoryId) {
                value = true
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
        return value
    }

    private fun checkCurrentApp() {
        if (this.hasLimitFor(foregroundPackage)) {
            showLimitIfExceeded(foregroundPackage)
        }
    }

    /**
     * True for any entry with that packageName, enabled or not. showLimitIfExceeded checks
     * isEnabled later.
     */
    private fun hasLimitFor(packageName: String?): Boolean {
        if (appLimits != null) {
            for (item in appLimits!!) {
                if (item.packageName == packageName) return true
            }
            return false
        }
        return false
    }

    /**
     * Decides whether onForegroundAppChanged runs the aggregate check or only the per-app check.
     */
    private fun hasTotalLimit(): Boolean {
        if (appLimits != null) {
            for (item in appLimits!!) {
                // Only an enabled total or category limit counts.
                if ((item.packageName == "total" || item.isCategory) && item.isEnabled) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * A limit stays silent for the rest of the day when its ignoreToday timestamp falls on today's
     * date.
     */
    private fun shouldRemind(limit: AppLimit): Boolean {
        // remindMeIn15Mins is saved in milliseconds, so add 15 minutes in milliseconds
        // before comparing it with the current time
        return !DateUtils.isToday(limit.ignoreToday) &&
                limit.remindMeIn15Mins + TimeUnit.MINUTES.toMillis(15) < System.currentTimeMillis()
    }

    /**
     * Scans every active notification of this app and matches the EXTRA_TITLE string exactly.
     */
    fun isForegroundServiceNotificationActive(
        context: Context,
        title: String
    ): Boolean {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val activeNotifications = notificationManager.activeNotifications

        for (notification in activeNotifications) {
            val extras = notification.notification.extras
            if (extras.getString(Notification.EXTRA_TITLE) == title) {
                return true
            }
        }
        return false
    }

    // Function to check if the service is running
    fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        val manager = context.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    fun getForegroundTaskPackageName(context: Context): AppInfo {
        val foregroundAppPackageInfo = AppInfo()
        val usageStatsManager =
            context.getSystemService(USAGE_STATS_SERVICE) as UsageStatsManager
        val currentTime = System.currentTimeMillis()
        // Queries daily stats for the last 1,000,000 ms, about 16.7 minutes before now.
        val usageStatsList: List<UsageStats>? =
            usageStatsManager.queryUsageStats(
                UsageStatsManager.INTERVAL_DAILY,
                currentTime - 1000000,
                currentTime
            )
        if (usageStatsList != null && usageStatsList.isNotEmpty()) {
            // Keyed by lastTimeUsed, so lastKey gives the most recently used package. When two
            // entries share a timestamp, the later one in the list replaces the earlier. An empty
            // result returns an AppInfo left at its defaults.
            val sortedMap: SortedMap<Long, UsageStats> = TreeMap()
            for (usageStats in usageStatsList) {
                sortedMap[usageStats.lastTimeUsed] = usageStats
            }
            if (!sortedMap.isEmpty()) {
                val lastUsedAppPackage =
                    sortedMap[sortedMap.lastKey()]?.packageName
                foregroundAppPackageInfo.apk = lastUsedAppPackage ?: "package name not found"
                try {
                    foregroundAppPackageInfo.name =
                        getAppNameFromPackage(context, foregroundAppPackageInfo.apk)
                } catch (exception: Exception) {
                    // A failed name lookup is reported to Crashlytics, and apk is still returned.
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
                Timber.d("******* ${foregroundAppPackageInfo.name} *******")
            }
        }
        return foregroundAppPackageInfo
    }

    private fun startScreenWatcher() = CoroutineScope(Dispatchers.IO).launch {
        Timber.tag("ACCESS").d("Starting Artemis AS.")
        // The overlay is created inside the watcher before its first check. showOverlay can only
        // be reached from a tick of this loop, so it always finds overlay assigned.
        overlay = Overlay(WeakReference(this@ForegroundNotificationService))

        // Ensures that there's a delay before the first execution
        yield()
        delay(15000L)

        while (true) {
            Timber.tag("ACCESS").d("*** Foreground Service Running ***")
            // Only an explicit false skips the tick; a null screen state counts as on.
            // onForegroundAppChanged checks PowerManager.isInteractive again.
            if (TouchAccessibilityService.isScreenOn.value == false) {
                Timber.tag("ACCESS").d("=== Foreground Service Screen Off ===")
            } else {
                val foregroundTaskAppInfo = this@ForegroundNotificationService.getForegroundTaskPackageName(
                    this@ForegroundNotificationService
                )
                onForegroundAppChanged(
                    foregroundTaskAppInfo.apk
                )
            }
            // yield and delay are suspension points, so cancelling job in onDestroy ends this loop
            // at the next one.
            yield()
            delay(15000L)
        }
    }

    private fun onForegroundAppChanged(packageName: String) {
        // Returns early, so neither the usage checks nor the hourly reload run while the device is
        // not interactive.
        if (powerManager?.isInteractive == false) return // return if screen is off

        // only installed apps that are not launchers or the store are tracked
        if (isTrackedApp(packageName)) {
            foregroundPackage = packageName
            // check if we should check the usage
            if (shouldCheckUsage()) {
                lastEventTime = System.currentTimeMillis()
                if (hasTotalLimit()) {
                    checkTotalLimits()
                } else {
                    checkCurrentApp()
                }
            }
        }
        // reload installed apps at most once an hour
        if ((System.currentTimeMillis() - lastReminderTime) > TimeUnit.HOURS.toMillis(1)) {
            loadInstalledApps()
            updateReminderTime()
        }

    }

    /**
     * Excludes packages whose names contain "launcher" or "android.vending", plus the Google
     * search app, ignoring case. Also requires membership in installedPackages. An unknown package
     * triggers a reload, so a newly installed app can be tracked on a later tick.
     */
    private fun isTrackedApp(app: String): Boolean {
        val isUsageTracked =
            !(app.contains("launcher") || app.contains("android.vending") ||
                    app.equals("com.google.android.googlequicksearchbox", true)) &&
                    installedPackages.contains(app)
        if (!installedPackages.contains(app)) {
            loadInstalledApps()
        }
        return isUsageTracked
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // A sticky restart delivers a null intent. onCreate has already re-run initService, and
        // tracking starts again here, in the foreground.
        if (intent != null) {
            when (intent.action) {
                ACTION_START -> startTracking()
                ACTION_STOP_SERVICE -> {
                    stopTracking()
                    Timber.d("stopped service")
                }
            }
        } else startTracking()
        // return sticky, so the system recreates the service after killing it
        return START_STICKY
    }

    override fun onDestroy() {
        // The superclass runs first; the watcher job is then cancelled and the receiver registered
        // in initService is unregistered.
        super.onDestroy()
        serviceRunning = false
        job?.cancel()
        unregisterReceiver(mReceiver)
    }

    /**
     * Expects appDatabase to be injected already. The observer is tied to the service's own
     * lifecycle, so it stops when the service is destroyed.
     */
    private fun initService() {
        Timber.tag("ACCESS").d("onServiceConnected")
        Log.d("onServiceConnected appdatabase %s", appDatabase.toString())
        lifecycleRegistry!!.currentState = Lifecycle.State.RESUMED
        appDatabase!!.appDao().getAppLimits()
            .observe(this) {
                // This triggers when the data in the database changes
                Log.d("Limits are updated", "Limits are updated")
                // Replaces the shared list with a mutable copy on every database change. Any
                // in-memory edits made through updateAppLimit are dropped at that point; a null
                // emission leaves appLimits null.
                appLimits = it?.toMutableList()
            }
        // now register the receiver
        val intentFilter = IntentFilter(Intent.ACTION_SCREEN_ON).apply {
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_USER_PRESENT)
        }
        mReceiver = SystemTouchEventReceiverFGS()
        registerReceiver(mReceiver, intentFilter)
        try {
            // The watcher is kept so that it runs once and stops with the service.
            if (job?.isActive != true) {
                job = startScreenWatcher()
            }
        } catch (e: Exception) {
            record(e)
            Timber.e(e)
        }

        // now lets load all installed apps
        loadInstalledApps()
    }

    companion object {
        const val ACTION_START = "ACTION_START_SERVICE"
        const val ACTION_STOP_SERVICE = "ACTION_STOP_SERVICE"
        /**
         * Shared by every part of the process. The database observer writes it, and updateAppLimit
         * and the check methods read or change it.
         */
        var appLimits: MutableList<AppLimit>? = null
        private var serviceRunning: Boolean = false

        fun getAppLimit(packageName: String): AppLimit? {
            if (appLimits != null) {
                for (item in appLimits!!) {
                    if (item.packageName == packageName) return item
                }
            }
            return null
        }

        @JvmStatic
        fun isRunning(): Boolean {
            return serviceRunning
        }

        /**
         * Changes only the in-memory list. An unknown package gets a new limit of 0 ms with the
         * given flag. While appLimits is null the new entry is not stored anywhere.
         */
        fun updateAppLimit(
            packageName: String,
            isEnabled: Boolean
        ) {
            var appLimit = getAppLimit(packageName)
            if (appLimit != null) {
                appLimit.isEnabled = isEnabled
            } else {
                appLimit = AppLimit(packageName, 0L)
                appLimit.isEnabled = isEnabled
                appLimits?.add(appLimit)
            }
        }

    }

    /**
     * Tapping the notification opens MainActivity. FLAG_UPDATE_CURRENT reuses any existing
     * PendingIntent with request code 0 and refreshes its data, and FLAG_IMMUTABLE keeps other
     * apps from altering the intent.
     */
    private fun createContentIntent(): PendingIntent {
        val intent = Intent(this, MainActivity::class.java)
        return PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    val semaphore = Semaphore(1)
    val NOTIFICATION_CHANNEL_ID = "recording_channel"
    val NOTIFICATION_CHANNEL_NAME = "Tracking"
    /**
     * The same ID is passed to startForeground, which ties the ongoing notification to this
     * service.
     */
    val NOTIFICATION_ID = 1
    /**
     * Filled in onCreate with the lowercased device maker, or left empty when Build gives none.
     */
    private var manufacturer = ""
}
