package com.quadetra.boundrys.lib.overlay.data

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key allows one row per name within each boundary policy, so the same name may
 * repeat across policies.
 */
@Entity(tableName = "app_category_mapper", primaryKeys = ["name", "boundary_policy_id"])
data class AppCategoryMapper(

    // this represents either a website name or an app category
    // as determined by isWebsite

    val name: String,

    val isWebsite: Boolean = false,

    @ColumnInfo(name = "boundary_policy_id")
    val boundaryPolicyId: String,

    val isHealthierApp: Boolean = false,

)
