package com.quadetra.boundrys.artemis.behavior.violations

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "platform_policy")
data class PlatformPolicy(
    val id: String,
    @PrimaryKey val platform: String,
    val limit: Int
)
