package com.quadetra.boundrys.artemis.behavior.models.doa

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.quadetra.boundrys.artemis.behavior.models.CategoryToBlock
import kotlinx.coroutines.flow.Flow

@Dao
interface CategoryToBlockDao {
    /**
     * The flow emits the whole table again after each write to category_to_block.
     */
    @Query("SELECT * FROM category_to_block")
    fun getAll(): Flow<List<CategoryToBlock>>

    @Query("SELECT * FROM category_to_block")
    suspend fun getAllSync(): List<CategoryToBlock>

    /**
     * Returns null when no row has that category.
     */
    @Query("SELECT * FROM category_to_block WHERE category = :category")
    suspend fun get(category: String): CategoryToBlock?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(category: CategoryToBlock)

    /**
     * Matches on category; when no such row exists nothing changes and nothing is inserted.
     */
    @Update
    suspend fun update(category: CategoryToBlock)
}
