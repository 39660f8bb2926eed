package phosphorus.appusage.utils.notification

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import timber.log.Timber

private const val JOB_ID = 1000

/** Job service that refreshes the stats notification
 */
class NotificationStatsWorker : JobIntentService() {

    /**
     * Shows the stats notification.
     * @param intent The value passed to [enqueueWork].
     */
    override fun onHandleWork(intent: Intent) {

        // Each run builds a new manager, which re-injects dependencies and first shows the
        // placeholder before loading usage.
        Timber.d("service is triggered")

        NotificationStatsManager(applicationContext).showNotification()

    }

    companion object {

        /** This function enqueue a job to system service on given context
         * @param work intent with specific token */
        fun enqueueWork(context: Context, work: Intent) {
            // All work for this service shares JOB_ID; the platform requires one id per service
            // class.
            JobIntentService.enqueueWork(context, NotificationStatsWorker::class.java, JOB_ID, work)
        }

    }

}
