package com.quadetra.boundrys.artemis.behavior.models

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A content topic the keyword blocker can watch for; [category] is the topic's stored name.
 */
@Keep
@Entity(tableName = "category_to_block")
data class CategoryToBlock(
    @PrimaryKey val category: String,
    var selected: Boolean,
    val subHeader: String,
    var enabled: Boolean = false
)
