package com.quadetra.boundrys.artemis.behavior.violations

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "last_usage_run")
data class LastUsageRun(
    @PrimaryKey val id: String,
    val date: String
)
