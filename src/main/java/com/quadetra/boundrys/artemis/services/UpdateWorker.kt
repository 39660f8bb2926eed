/*
 * Runs as a WorkManager coroutine task that asks Artemis to schedule the stats and upload workers,
 * and succeeds only if neither call throws.
 */
package com.quadetra.boundrys.artemis.services

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.quadetra.boundrys.artemis.Artemis
import timber.log.Timber

class UpdateWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {

        return try {
            Artemis.scheduleStatsWorker(applicationContext, 0, 0)
            Artemis.scheduleUploadWorker(applicationContext, 0, 0)
            Result.success()
        }catch(e:Exception){
            Timber.tag("UpdateWorker").d(e)
            // A throw from the stats call skips the upload call, and failure, unlike retry, tells
            // WorkManager not to rerun this work.
            Result.failure()
        }
    }
}
