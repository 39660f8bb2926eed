/*
 * Holds serializable stock data as string keys mapped to string lists.
 */
package com.quadetra.boundrys.artemis.behavior.models.behavior.topic

import kotlinx.serialization.Serializable

@Serializable
data class StockData(
    val data: Map<String, List<String>>
)
