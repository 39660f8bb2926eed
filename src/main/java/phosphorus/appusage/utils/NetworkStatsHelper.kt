package phosphorus.appusage.utils

import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.net.ConnectivityManager

/**
 * The bytes an app (by uid) received and sent over mobile data and Wi-Fi in a time range; none where
 * the phone has no network statistics service.
 */
class NetworkStatsHelper(private val networkStatsManager: NetworkStatsManager?, private val uid: Int, private val range: LongArray) {

    fun getPackageRxBytesMobile(context: Context): Long = bytes(ConnectivityManager.TYPE_MOBILE) { it.rxBytes }

    fun getPackageTxBytesMobile(context: Context): Long = bytes(ConnectivityManager.TYPE_MOBILE) { it.txBytes }

    fun getPackageRxBytesWifi(): Long = bytes(ConnectivityManager.TYPE_WIFI) { it.rxBytes }

    fun getPackageTxBytesWifi(): Long = bytes(ConnectivityManager.TYPE_WIFI) { it.txBytes }

    /**
     * Any failure, such as a null manager or a denied query, gives 0, so no traffic and no data
     * look the same. range needs start and end millis at [0] and [1].
     */
    private fun bytes(networkType: Int, of: (NetworkStats.Bucket) -> Long): Long = try {
        networkStatsManager!!.queryDetailsForUid(networkType, null, range[0], range[1], uid).use { stats ->
            val bucket = NetworkStats.Bucket()
            var total = 0L
            // One bucket object is refilled for each step. For example, three buckets of 1 MB sum
            // to 3 MB, and use closes the stats afterwards.
            while (stats.getNextBucket(bucket)) total += of(bucket)
            total
        }
    } catch (e: Exception) {
        0L
    }
}
