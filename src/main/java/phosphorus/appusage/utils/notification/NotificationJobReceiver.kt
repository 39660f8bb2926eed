package phosphorus.appusage.utils.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** The stats notification's Update action: refreshes it through NotificationStatsWorker. */
class NotificationJobReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The whole intent is passed on; the refresh itself runs in NotificationStatsWorker.
        NotificationStatsWorker.enqueueWork(context, intent)
    }
}
