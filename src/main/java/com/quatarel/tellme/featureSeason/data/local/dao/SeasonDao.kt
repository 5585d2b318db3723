package com.quatarel.tellme.featureSeason.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.quatarel.tellme.featureSeason.data.local.entity.SeasonEntity
import com.quatarel.tellme.featureSeason.data.local.mapper.toDomainModel
import com.quatarel.tellme.featureSeason.domain.model.GetSeasonForUserDataModel

@Dao
interface SeasonDao {

    @Query("SELECT * FROM seasons")
    suspend fun getAllSeasons(): List<SeasonEntity>

    @Query("SELECT * FROM seasons")
    suspend fun getAllSeasonsData(): List<GetSeasonForUserDataModel> {
        return getAllSeasons().map {it.toDomainModel()}
    }
    /**
     * Inserting a seasonId that already exists replaces that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSeason(season: List<SeasonEntity>)

    /**
     * Only delegates to insertSeason, so it keeps the replace-on-conflict behavior.
     */
    @Insert
    suspend fun insertSeasonTransaction(seasonLists: List<SeasonEntity>) {
        insertSeason(seasonLists)
    }
    @Query("SELECT * FROM seasons WHERE seasonId = :seasonId")
    suspend fun getSeasonById(seasonId: Int): SeasonEntity?

    @Update
    suspend fun updateSeason(season: SeasonEntity): Int

    @Delete
    suspend fun deleteSeason(season: SeasonEntity): Int

    /**
     * Returns the number of rows removed, zero when the table is already empty.
     */
    @Query("DELETE FROM seasons")
    suspend fun deleteAllSeasons(): Int

    @Query("DELETE FROM seasons WHERE seasonId = :seasonId")
    suspend fun deleteSeasonById(seasonId: Int):Int
}
