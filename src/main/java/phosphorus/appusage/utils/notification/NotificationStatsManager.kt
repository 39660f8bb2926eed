package phosphorus.appusage.utils.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import javax.inject.Inject

import org.joda.time.LocalDate

import phosphorus.appusage.R
import phosphorus.appusage.dagger.AppExecutors
import phosphorus.appusage.main.MainActivity
import phosphorus.appusage.main.MainApp
import phosphorus.appusage.model.AppLimit
import phosphorus.appusage.stats.StatisticListData
import phosphorus.appusage.stats.timeRange.DateRange
import phosphorus.appusage.storage.AppDatabase
import phosphorus.appusage.storage.repo.HistoricalUsageRepository
import phosphorus.appusage.utils.UnitUtils

/** Manages the daily usage stats notification and publishes it to the user.
 */
class NotificationStatsManager(context: Context) {

    /** Dagger injectable repository */
    @Inject lateinit var usageRepository: HistoricalUsageRepository
    /** Dagger injectable thread executors class */
    @Inject lateinit var appExecutors: AppExecutors
    /** Dagger injectable application database */
    @Inject lateinit var appDatabase: AppDatabase

    /** Context variable */
    private val context = context

    /** Android notification manager */
    private val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Injection must run before any lateinit field is read, so the manager cannot be used until
     * this completes.
     */
    init {
        (context.applicationContext as MainApp).mainComponent.inject(this)
    }

    /** This function creates the stats notification channel.
     * Returns channel id
     */
    private fun createStatsChannel(): String {
        val channelId = "notification_stats_channel"
        // The id doubles as the user-visible channel name. Creating a channel that already exists
        // does not reset its settings, so calling this on every build is harmless but later
        // importance changes here will not reach existing installs.
        val channel = NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH)
        channel.enableLights(false)
        notificationManager.createNotificationChannel(channel)
        return channelId
    }

    /** Build the stats notification
     * @param totalUsageMilli total daily usage in milliseconds
     * @param limitInMillisecond current limit set in milliseconds
     * @param progress false to show progress bar with actual progress; true for showing edit mode
     */
    private fun buildNotification(
            totalUsageMilli: Long?, limitInMillisecond: Long?, progress: Boolean = false): Notification {

        // On notification click produce MainActivity page
        val appIntent = Intent(context, MainActivity::class.java)
        // CLEAR_TASK discards any existing task of the app so a tap always opens a fresh
        // MainActivity.
        appIntent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val contentIntent =
                PendingIntent.getActivity(context, 23434, appIntent, PendingIntent.FLAG_IMMUTABLE)

        // Broadcast sent when the update action is pressed
        val updateIntent =
                PendingIntent.getBroadcast(context, 123123,
                        Intent(context, NotificationJobReceiver::class.java), PendingIntent.FLAG_IMMUTABLE)

        // Create new notification with an action button
        val notificationBuilder = NotificationCompat.Builder(context, createStatsChannel())
                .setSmallIcon(R.drawable.ic_stat_notification)
                .setOngoing(true)
                .setSubText(context.getString(R.string.total_daily_usage))
                .setCategory(Notification.CATEGORY_SERVICE)
                .setContentIntent(contentIntent)

        // Set notification text according to the usage time and limit
        if (totalUsageMilli != null) {
            notificationBuilder.setContentTitle(UnitUtils.formatDuration(totalUsageMilli, context, false))
            if (limitInMillisecond != null) {
                // setProgress takes ints, so both millisecond values are truncated by toInt(); a
                // usage above the limit shows a full bar, and values past Int.MAX_VALUE (about
                // 24.8 days) would wrap.
                notificationBuilder.setProgress(limitInMillisecond.toInt(), totalUsageMilli.toInt(), false)
                notificationBuilder.setContentText(
                        context.getString(R.string.limit) + ": " + UnitUtils.formatDuration(limitInMillisecond, context, true))
            }
            // The update action fires NotificationJobReceiver, which is expected to refresh this
            // notification; it is only added once real usage is known.
            notificationBuilder.addAction(NotificationCompat.Action(
                    R.drawable.ic_refresh, context.getString(R.string.update), updateIntent))
        }

        // Change notification to editing mode
        if (progress) {
            // Edit mode overrides any title and progress set above; showNotification passes null
            // usage, so only this placeholder and an indeterminate bar appear, with no update
            // action.
            notificationBuilder.setContentTitle(".....")
            @Suppress("CheckResult")
            notificationBuilder.setProgress(0, 0, true)
        }

        // Ongoing plus CATEGORY_SERVICE keeps the notification from being swiped away by the user.
        return notificationBuilder.build()
    }

    /** This function responsible for load usage and limit values from database and call notify function
     * that responsoble for display the value on notification bar.
     * This function will be called on another thread from appExecutors
     */
    private fun loadUsageAndNotify() {

        // Today's range
        val range = DateRange(LocalDate.now(), LocalDate.now(), "")

        // Get values from database
        val usageData = usageRepository.getStatisticListData(range)
        // The overall daily limit is stored as an app limit keyed by the literal "total"; none, or
        // a disabled one, hides the progress bar and limit text.
        val limitData = appDatabase.appDao().getAppLimitSync("total")?.takeIf { it.isEnabled }

        // Post the notification on the main thread
        appExecutors.mainThread().execute {
            // Database reads happen on the caller's thread; only posting is moved to the main
            // thread.
            postNotification(usageData, limitData)
        }

    }

    /** This function post notification to notification screen on given object values
     * @param statisticListData usage statistics of the day
     * @param limit total usage limit, if set
     */
    private fun postNotification(statisticListData: StatisticListData, limit: AppLimit?) {
        // The same id is used by showNotification, destroyNotification and isNotificationVisible,
        // so each post replaces the previous stats notification rather than adding a new one.
        notificationManager.notify(34123345,
                buildNotification(statisticListData.totalUsageMilli, limit?.limitInMillisecond))
    }

    /** This function stops the notification */
    fun destroyNotification() {
        notificationManager.cancel(34123345)
    }

    /** This function returns either notification shown or not */
    fun isNotificationVisible(): Boolean {
        // Returns on the first active notification with this id; any other notification from the
        // app is ignored.
        notificationManager.activeNotifications.forEach { x -> if (x.id == 34123345) return true }
        return false
    }

    /** This function responsible for: show editing notification to user on notificationManager,
     * load usage from DB and notify updated items
     */
    fun showNotification() {

        // Update notification with edit mode
        notificationManager.notify(34123345, buildNotification(null, null, true))

        // Return current usage to user
        appExecutors.diskIO().execute {
            // Querying runs on the disk executor because the repository and DAO calls here are
            // synchronous.
            loadUsageAndNotify()
        }

    }

    companion object

}
