package com.quatarel.tellme.featureGlossary.data.datasource.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.GrammarEntity
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.GrammarWithSlides
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.SlideEntity

/** GrammarDao
 *
 * GrammarDao is a data access object interface that defines the operations for accessing grammar data in the local database.
 * It provides methods for inserting, updating, deleting, and querying grammar entries, as well as managing their slides and bookmark status.
 *
 * Features:
 * - Insert grammar entries and their associated slides
 * - Retrieve grammar entries by level or ID
 * - Update the saved status of grammar entries
 * - Delete grammar entries or clear all entries
 *
 * **/

@Dao
interface GrammarDao {

    /**
     * Grammars and slides are written in one transaction, grammars first. An empty slide list
     * skips the slide insert. REPLACE overwrites rows that have matching keys.
     */
    @Transaction
    suspend fun insertGrammarWithSlides(
        grammars: List<GrammarEntity>,
        slides: List<SlideEntity>
    ) {
        insertGrammars(grammars)
        if (slides.isNotEmpty()) {
            insertSlides(slides)
        }
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertGrammars(grammars: List<GrammarEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertGrammar(grammarEntity: GrammarEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSlides(slides: List<SlideEntity>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateGrammar(grammarEntity: GrammarEntity)

    @Delete
    suspend fun deleteGrammar(grammarEntity: GrammarEntity)

    @Transaction
    @Query("SELECT * FROM grammar_lessons WHERE level = :level")
    suspend fun getGrammarsByLevel(level: String): List<GrammarWithSlides>

    /**
     * Filters only on is_saved, so saved lessons of every level are returned. Room stores Boolean
     * true as 1.
     */
    @Transaction
    @Query("SELECT * FROM grammar_lessons WHERE is_saved = 1")
    suspend fun getBookmarkedGrammarsByLevel(): List<GrammarWithSlides>

    @Query("SELECT * FROM grammar_lessons WHERE id = :grammarId LIMIT 1")
    suspend fun getGrammarById(grammarId: Long): GrammarEntity?

    @Query("DELETE FROM grammar_lessons")
    suspend fun clearAllGrammars()

    /**
     * Changes only the is_saved flag. If no row has this id, nothing changes.
     */
    @Query("UPDATE grammar_lessons SET is_saved = :isSaved WHERE id = :id")
    suspend fun updateSavedStatus(id: Int, isSaved: Boolean)
}
