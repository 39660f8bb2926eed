package phosphorus.appusage.limits

import phosphorus.appusage.model.AppLimit

/** A limit with the time used against it today. */
data class LimitItem(val appLimit: AppLimit, val todayUsage: Long)
