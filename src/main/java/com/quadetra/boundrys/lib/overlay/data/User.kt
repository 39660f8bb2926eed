/*
 * One Room row per username in user_table, holding profile text, age and onboarding or permission
 * flags that start false; @Expose marks every field for Gson.
 */
package com.quadetra.boundrys.lib.overlay.data

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose

@Keep
@Entity(tableName = "user_table")
data class User(
    @Expose @PrimaryKey var username: String,
    @Expose var voice: String? = null,
    @Expose var updatedAt: String? = null,
    @Expose var createdAt: String? = null,
    @Expose var age: Int? = null,
    @Expose var indentity: String? = null,
    @Expose var occupation: String? = null,
    @Expose var onBoardingComplete: Boolean = false,
    @Expose var isAccessibilityEnabled: Boolean = false,
    @Expose var isUsageAccessEnabled: Boolean = false
)
