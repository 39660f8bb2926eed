/*
 * Holds one boundary's limits, counters, active flag and targeted package and website sets, and
 * checks whether a string falls under it.
 */
package com.quadetra.boundrys.lib.overlay.data

import androidx.annotation.Keep

@Keep
class BoundaryPolicyRunner(
    var boundary_id: String? = null,
    var boundaryName: String? = null,
    var boundaryLimit: Long = 0,
    var nudgeIntervalLimit: Long = 0,
    var boundaryLimitCounter: Long = 0,
    var nudgeIntervalCounter: Long = 0,
    var limitedApks: HashSet<String>? = null,
    var boundaryActive: Boolean = false,
    var limitedWebsites: HashSet<String>? = null
) {
    fun containsApk(apk: String): Boolean {
        if (limitedApks?.contains(apk) == true) return true
        // Websites match by prefix, so entry "ab" covers "abc"; a null set never matches.
        if (limitedWebsites?.any { apk.startsWith(it) } == true) return true
        return false
    }
}
