package phosphorus.appusage.model

/** One stay of an app in the foreground, from [timeStamp] on. */
data class AppStat(val totalDuration: Long, val timeStamp: Long)
