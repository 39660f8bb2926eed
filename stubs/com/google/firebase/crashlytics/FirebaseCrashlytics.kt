package com.google.firebase.crashlytics

/**
 * Stand-in for Firebase Crashlytics (not served here): the called members only. It keeps what is
 * recorded in memory instead of sending it, so a test can read it.
 */
class FirebaseCrashlytics private constructor() {
    val recorded = mutableListOf<Throwable>()

    fun recordException(throwable: Throwable) {
        recorded += throwable
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        /**
         * Unlike Firebase, this never throws when no Firebase app has been initialized.
         */
        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
