package com.quadetra.boundrys.artemis.repository

import com.quadetra.boundrys.artemis.behavior.models.CategoryToBlock
import com.quadetra.boundrys.artemis.behavior.models.doa.CategoryToBlockDao
import kotlinx.coroutines.flow.Flow

class CategoryToBlockRepository(private val categoryToBlockDao: CategoryToBlockDao) {
    fun getAllCategories(): Flow<List<CategoryToBlock>> = categoryToBlockDao.getAll()

    suspend fun getAllCategoriesSync(): List<CategoryToBlock> = categoryToBlockDao.getAllSync()

    suspend fun getCategory(category: String): CategoryToBlock? = categoryToBlockDao.get(category)

    /** Replaces a stored row with the same category. */
    suspend fun insertCategory(category: CategoryToBlock) = categoryToBlockDao.insert(category)

    suspend fun updateCategory(category: CategoryToBlock) = categoryToBlockDao.update(category)
}
