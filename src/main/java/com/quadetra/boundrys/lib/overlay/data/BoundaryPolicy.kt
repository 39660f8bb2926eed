/*
 * Room entity for a boundary policy, keyed by boundary_id, whose toPolicyRunner turns a stored row
 * into a BoundaryPolicyRunner.
 */
package com.quadetra.boundrys.lib.overlay.data

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Note that nudgeIntervalCounter is stored under the column boundary_interval_counter, so queries
 * must use that name.
 */
@Keep
@Entity(tableName = "boundary_policy_table")
class BoundaryPolicy(

    @PrimaryKey
    @ColumnInfo(name = "boundary_id")
    var boundary_id: String,

    @ColumnInfo(name = "boundary_name")
    var boundaryName: String? = null,

    @ColumnInfo(name = "boundary_limit")
    var boundaryLimit: Long = 0,

    @ColumnInfo(name = "nudge_interval")
    var nudgeInterval: Long = 0,

    @ColumnInfo(name = "boundary_active")
    var boundaryActive: Boolean = false,

    @ColumnInfo(name = "boundary_limit_counter")
    var boundaryLimitCounter: Long = 0,

    @ColumnInfo(name = "boundary_interval_counter")
    var nudgeIntervalCounter: Long = 0,
) {
    /**
     * Passes nudgeInterval as nudgeIntervalLimit; boundaryLimitCounter and nudgeIntervalCounter
     * are left out of the call.
     */
    fun toPolicyRunner() = BoundaryPolicyRunner(
        boundary_id = boundary_id,
        boundaryName = boundaryName,
        boundaryLimit = boundaryLimit,
        nudgeIntervalLimit = nudgeInterval,

        boundaryActive = boundaryActive
    )
}
