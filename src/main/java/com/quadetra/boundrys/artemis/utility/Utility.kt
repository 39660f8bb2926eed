package com.quadetra.boundrys.artemis.utility

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Reports a caught error to the crash log. */
fun record(throwable: Throwable) = FirebaseCrashlytics.getInstance().recordException(throwable)

@JvmName("recordThis")
fun Throwable.record() = record(this)

/** The installed app's label; throws NameNotFoundException for an unknown package. */
fun getAppNameFromPackage(context: Context, packageName: String): String {
    val packageManager = context.packageManager
    return packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString()
}

object TimeUtility {
    /** Milliseconds since the epoch. */
    fun getCurrentTimestampEpoch(): Long = System.currentTimeMillis()
}
