package com.quadetra.boundrys.lib.overlay.dao

import androidx.room.Dao
import androidx.room.Query
import com.quadetra.boundrys.lib.overlay.data.User

@Dao
interface UserDAO {
    /** The app keeps one user; null before it is stored. */
    @Query("SELECT * FROM user_table LIMIT 1")
    suspend fun getUser(): User?
}
