/*
 * Room row in file_info_table describing a stored file by name, data kind, creation time and topic
 * count; id is left null so Room generates one on insert.
 */
package com.quadetra.boundrys.lib.overlay.data

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "file_info_table")
@Keep
data class FileInfoEntity(
    val fileName: String,
    val fileType: DataType,
    val createdDate: Long,
    val topicCount: Int = 0
) {
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null
}
