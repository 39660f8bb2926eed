package com.quadetra.boundrys.artemis.behavior.models.doa

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.quadetra.boundrys.artemis.behavior.models.WordCount

@Dao
interface WordCountDao {
    /**
     * Ids with no row are simply missing from the result, and the result order need not follow the
     * order of ids.
     */
    @Query("SELECT * FROM word_count WHERE id IN (:ids)")
    suspend fun getWordCounts(ids: List<String>): List<WordCount>

    @Insert
    suspend fun insert(wordCount: WordCount)

    @Update
    suspend fun update(wordCounts: List<WordCount>)
}
