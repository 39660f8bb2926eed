/*
 * Posts user notifications and schedules the daily background job. showNotification registers its
 * channel on every call and then posts a notification that opens MainActivity.
 * startPeriodicWorkManager enqueues PersistentDataJob as unique periodic work, so repeated calls
 * keep a single schedule.
 */
package phosphorus.appusage.storage.persist

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import phosphorus.appusage.R
import phosphorus.appusage.main.MainActivity
import java.util.concurrent.TimeUnit

object PeriodicAlarmManager {
    fun showNotification(context: Context, title: String, text: String) {
        // The channel id also serves as the channel's visible name.
        val channelId = "Weekly Report"
        val channel =
            NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)

        val intent = Intent(context, MainActivity::class.java)
        // These flags bring an existing MainActivity to the front instead of stacking a new copy
        // on top of it.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        val pendingIntent =
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)

        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_stat_notification)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(false)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)

        // The id is the current time in seconds, so notifications posted in different seconds
        // stack. A second notification in the same second replaces the first.
        notificationManager.notify((System.currentTimeMillis() / 1000).toInt(), builder.build())
    }

    fun startPeriodicWorkManager(context: Context) {
        val dailyWorkRequest: PeriodicWorkRequest = PeriodicWorkRequest.Builder(
            PersistentDataJob::class.java, 1, TimeUnit.DAYS
        )
            .build()

        // With KEEP, an existing "Persist" work stays in place and the new request is dropped, so
        // calling this at every start does not reset the daily timer.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "Persist",
            ExistingPeriodicWorkPolicy.KEEP,
            dailyWorkRequest
        )
    }
}
