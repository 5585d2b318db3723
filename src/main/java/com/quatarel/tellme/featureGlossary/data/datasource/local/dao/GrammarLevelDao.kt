package com.quatarel.tellme.featureGlossary.data.datasource.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.GrammarLevelEntity

/** GrammarLevelDao
 *
 * Data Access Object (DAO) for managing grammar levels in the local database.
 * This interface provides methods for inserting, updating, deleting, and querying grammar levels.
 *
 * Features:
 * - Insert new grammar levels
 * - Update existing grammar levels
 * - Update the purchase state of grammar levels
 * - Delete specific grammar levels or all grammar levels
 * - Query grammar levels by ID or retrieve all grammar levels
 * 
 * **/

@Dao
interface GrammarLevelDao {

    /**
     * REPLACE deletes an existing row with the same key and then inserts this one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertGrammarLevel(grammarLevel: GrammarLevelEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateGrammarLevel(grammarLevel: GrammarLevelEntity)

    /**
     * Matches by level, not by id, so every row with this level string gets the flag.
     */
    @Query("UPDATE grammar_level SET has_purchased = :hasPurchased WHERE level = :level")
    suspend fun updateHasPurchasedStateInCategory(
        level: String,
        hasPurchased: Boolean
    )

    @Delete
    suspend fun deleteGrammarLevel(grammarLevel: GrammarLevelEntity)

    /**
     * Returns null when no level has this id.
     */
    @Query("SELECT * FROM grammar_level WHERE id = :levelId LIMIT 1")
    suspend fun getGrammarLevelById(levelId: Long): GrammarLevelEntity?

    @Query("SELECT * FROM grammar_level")
    suspend fun getAllGrammarLevels(): List<GrammarLevelEntity>

    @Query("DELETE FROM grammar_level")
    suspend fun clearAllGrammarLevels()
}
