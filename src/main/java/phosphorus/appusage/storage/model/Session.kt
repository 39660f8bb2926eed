package phosphorus.appusage.storage.model

/** Time in the foreground from [timestamp] on. */
data class Session(val duration: Long, val timestamp: Long)
