/*
 * Keeps this service in the foreground: each start command builds a fixed notification on a silent
 * channel and promotes the service with it. onStartCommand calls showForegroundNotification, which
 * first registers the channel through createChannel and then calls startForeground. On API 34 and
 * above it passes the special-use service type; below that it uses the two-argument form.
 */
package phosphorus.appusage.urlrestriction

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Color
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import phosphorus.appusage.R

class ForegroundNotificationService :Service(){
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        showForegroundNotification()
        // The system is not asked to recreate the service if it kills it.
        return START_NOT_STICKY
    }

    private fun showForegroundNotification() {
        val channelId = createChannel("my_service", "My Background Service")

        val notification = NotificationCompat.Builder(this, channelId)
            .setContentTitle("Digitox")
            .setContentText("Digitox is Calculating your Usage.")
            .setSmallIcon(R.mipmap.ic_launcher)
            .build()



        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Notification id 1 is reused on every start, so repeated starts update one
            // notification rather than adding more.
            startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)
        }else{
            startForeground(1, notification)

        }
    }

    private fun createChannel(channelId: String, channelName: String): String {
        val channel = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_NONE
        ).apply {
            lightColor = Color.BLUE
            lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        }
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
        return channelId
    }


}
