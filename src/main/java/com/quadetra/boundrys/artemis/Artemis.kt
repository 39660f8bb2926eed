package com.quadetra.boundrys.artemis

import android.content.Context
import com.quadetra.boundrys.artemis.utility.SharedPreferencesUtil
import java.util.UUID

/**
 * The library's entry: the application context it runs in (set once by the app at start) and the
 * user's id.
 */
object Artemis {
    /**
     * lateinit: calling applicationContext before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    fun init(context: Context) {
        // Only the application context is kept, so no activity is held beyond its own life.
        this.context = context.applicationContext
    }

    fun applicationContext(): Context = context

    /**
     * Called by UpdateWorker on each run. The library has no stats worker to schedule, so nothing
     * is scheduled here.
     */
    fun scheduleStatsWorker(context: Context, hour: Int, minute: Int) {}

    /**
     * Called by UpdateWorker on each run. The library has no upload worker to schedule, so nothing
     * is scheduled here.
     */
    fun scheduleUploadWorker(context: Context, hour: Int, minute: Int) {}

    /** The stored user id; the first call makes one and stores it. */
    fun getUserId(context: Context): String =
        SharedPreferencesUtil.getUserId(context)
            ?: UUID.randomUUID().toString().also { SharedPreferencesUtil.setUserId(context, it) }
}
