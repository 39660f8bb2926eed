package com.quadetra.boundrys.artemis.behavior.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room entity for the table "main_dict_versioning", holding one file name and its last update as a
 * string.
 */
@Entity(tableName = "main_dict_versioning")
data class VersionEntry(
        @PrimaryKey val filename: String,
        val lastupdate: String
)
