/*
 * Declares the Room queries on the words table and its slides. Inserts replace any row with the
 * same key, and there are updates, deletes, reads and a bulk clear. Room generates the
 * implementation, and the reads return WordWithSlide results.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.SlideEntity
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.WordEntity
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.WordWithSlide

@Dao
interface WordDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWord(word: WordEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWords(words: List<WordEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSlides(slides: List<SlideEntity>)

    @Update
    suspend fun updateWord(word: WordEntity)

    @Delete
    suspend fun deleteWord(word: WordEntity)

    @Query("UPDATE words SET isSaved = :isSaved WHERE id = :id")
    suspend fun updateSavedStatus(id: Int, isSaved: Boolean)

    /**
     * Newest ids come first within the category.
     */
    @Query("SELECT * FROM words WHERE categoryId = :categoryId ORDER BY id DESC")
    suspend fun getWordsByCategory(categoryId: Int): List<WordWithSlide>

    /**
     * No category is taken: every word with isSaved set to 1 is returned, in no stated order.
     */
    @Query("SELECT * FROM words WHERE isSaved = 1")
    suspend fun getBookmarkedWordsByCategory(): List<WordWithSlide>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM words WHERE id = :wordId LIMIT 1")
    suspend fun getWordById(wordId: Long): WordEntity?

    @Query("DELETE FROM words")
    suspend fun clearAllWords()

    /**
     * Words go in before slides inside one transaction, so a failing slide insert also rolls back
     * the word inserts; an empty slide list skips the second insert.
     */
    @Transaction
    suspend fun insertWordWithSlides(words: List<WordEntity>, slides: List<SlideEntity>) {
        insertWords(words)
        if (slides.isNotEmpty())
            insertSlides(slides)
    }
}
