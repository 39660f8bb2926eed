package phosphorus.appusage.storage.model

/** One app's usage on one day. */
data class AppUsage(
    val packageName: String,
    val name: String,
    val duration: Long,
    val notCount: Int,
    val sessions: List<Session>
)
