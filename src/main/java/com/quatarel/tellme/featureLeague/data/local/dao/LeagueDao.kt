/*
 * Gives Room access to a leaderboard table that is used as a single row with id 1: writes replace
 * that row, and reads map it to the domain model.
 */
package com.quatarel.tellme.featureLeague.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.quatarel.tellme.featureLeague.data.local.entity.LeagueBoardEntity
import com.quatarel.tellme.featureLeague.data.local.mapper.toDomainModel
import com.quatarel.tellme.featureLeague.domain.model.LeaderboardDataModel

@Dao
interface LeagueDao {

    @Query("SELECT * FROM leaderboard_table WHERE id = 1 LIMIT 1")
    suspend fun getLeagueBoard(): LeagueBoardEntity

    /**
     * Runs insertSeason inside a Room transaction, where REPLACE overwrites any row with the same
     * primary key.
     */
    @Transaction
    suspend fun insertLeaderboardTransaction(leaderboard: LeagueBoardEntity) = insertSeason(leaderboard)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSeason(leaderboard: LeagueBoardEntity)

    /**
     * Returns how many rows were updated, 0 when the entity's key matches no row.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateLeagueBoard(leaderboard: LeagueBoardEntity): Int

    /**
     * Returns 1 when the row existed and 0 otherwise.
     */
    @Query("DELETE FROM leaderboard_table WHERE id = 1")
    suspend fun deleteLeagueBoard(): Int

    suspend fun getLeagueBoardData(): LeaderboardDataModel {
        return getLeagueBoard().toDomainModel()
    }


}
