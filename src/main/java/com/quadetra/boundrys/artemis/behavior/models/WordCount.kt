package com.quadetra.boundrys.artemis.behavior.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per id; count holds how often wordAround appeared near topic in apk.
 */
@Entity(tableName = "word_count")
data class WordCount(
    @PrimaryKey val id: String,
    val topic: String, // ex. shoes
    val wordAround: String, // ex. nike
    val apk: String, // ex. com.example.app
    var count: Int, // ex. 4
)
