package com.quadetra.boundrys.artemis.behavior.models.behavior.scroll

/**
 * Scroll deltas default to -1, which stands for no value recorded for that axis.
 */
data class ScrollEventInterval(
    var timestamp: Long,
    var intervalId: String,
    var apk: String,
    var scrollDeltaX: Int = -1,
    var scrollDeltaY: Int = -1,
)
