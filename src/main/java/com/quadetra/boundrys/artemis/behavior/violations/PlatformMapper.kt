/*
 * Maps platform names to fixed ids 1–3 by exact, case-sensitive lookup, and returns null for
 * unknown names.
 */
package com.quadetra.boundrys.artemis.behavior.violations

object PlatformMapper {
    private val platformToId = mapOf(
        "Youtube" to 1,
        "TikTok" to 2,
        "Youtube & TikTok" to 3
    )

    fun getIdForPlatform(platform: String): Int? {
        return platformToId[platform]
    }

    fun getPlatformToIdMap(): Map<String, Int> {
        return platformToId
    }
}
