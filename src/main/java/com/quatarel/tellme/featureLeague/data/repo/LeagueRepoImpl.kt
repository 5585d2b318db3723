/*
 * Fetches league data from LeagueApi through the inherited call wrapper and turns a successful
 * DataState into a domain model, passing Error and Loading results back unchanged. Active league
 * and user-by-id results go straight to the caller. The leaderboard result is also given the
 * user's rank, written to LeagueDao in place of any stored board, and then read back, so a
 * successful leaderboard fetch also replaces the local copy.
 */
package com.quatarel.tellme.featureLeague.data.repo

import android.util.Log

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.data.util.ResponseHandler
import com.quatarel.tellme.featureLeague.data.local.dao.LeagueDao
import com.quatarel.tellme.featureLeague.data.local.mapper.toEntity
import com.quatarel.tellme.featureLeague.data.remote.LeagueApi
import com.quatarel.tellme.featureLeague.data.remote.dto.toDomainModel
import com.quatarel.tellme.featureLeague.domain.model.GetActiveLeagueModel
import com.quatarel.tellme.featureLeague.domain.model.LeaderboardDataModel
import com.quatarel.tellme.featureLeague.domain.model.UserLeagueByIdDataModel
import com.quatarel.tellme.featureLeague.domain.repo.LeagueRepo

class LeagueRepoImpl(
    val api: LeagueApi, private val leagueDao: LeagueDao

): ResponseHandler(), LeagueRepo {


    override suspend fun getActiveLeague(): DataState<GetActiveLeagueModel> {
        val response = call { api.getActiveLeague() }

        when (response) {
            is DataState.Error -> return response
            is DataState.Loading -> return response
            is DataState.Success -> {
                val responseModel = response.data
                // A Success is taken to carry data; if data is null, the !! throws a
                // NullPointerException instead of returning a DataState.
                return DataState.Success(responseModel!!.toDomainModel())
            }
        }
    }

    override suspend fun getLeagueLeaderboard(): DataState<LeaderboardDataModel> {
        val response = call { api.getLeagueLeaderboard() }

        when(response){
            is DataState.Error -> return response
            is DataState.Loading -> return response
            is DataState.Success -> {

                // map all the domain models
                val responseModel = response.data
                val leaderboardDataModel = responseModel!!.toDomainModel()



                // derive the user's rank from the top users list
                val userPosition = leaderboardDataModel.userPosition
                // userPosition is used as a zero-based index into topUsers, and getOrNull gives
                // null when it is out of range: with 5 top users, position 2 picks topUsers[2] and
                // position 7 gives null, as does a null position or list.
                val rankingModel = userPosition?.let { leaderboardDataModel.topUsers?.getOrNull(it) }
                // Only this copy carries userRank, so the stored board has the rank while the
                // returned model has the mapper's value.
                val leaderboardwithUserRank = leaderboardDataModel.copy(userRank = rankingModel)

                // Save all data to DB
                saveLeaderboard(leaderboardwithUserRank)


                // read the stored data back from DB
                val leaderboardFromDb = getLeaderboardFromDB()
                // the mapped network data is returned, not the DB copy
                return DataState.Success(leaderboardDataModel)
            }
        }
    }

    override suspend fun getLeagueUserById(id: Int): DataState<UserLeagueByIdDataModel> {
        val response = call { api.getLeagueUserById(id) }

        when(response){
            is DataState.Error -> return response
            is DataState.Loading -> return response
            is DataState.Success -> {
                // Logs the whole response payload at error level under the tag "dashboardData".
                Log.e("dashboardData", "dashboardDataresponse.data: ${response.data}")

                // map all the domain models
                val responseModel = response.data!!
                val domainModel = responseModel.toDomainModel()

                return DataState.Success(domainModel)
            }
        }
    }


    /**
     * Returns whatever the DAO's getLeagueBoardData yields, with no mapping.
     */
    private suspend fun getLeaderboardFromDB(): LeaderboardDataModel{
        return leagueDao.getLeagueBoardData()
    }


    /**
     * Delete and insert are separate DAO calls, so if the insert throws after the delete, no
     * leaderboard is left stored and the caller is not told.
     */
    private suspend fun saveLeaderboard(leaderboardDataModel: LeaderboardDataModel){
        try {
            /** 1. Clear old data */
            leagueDao.deleteLeagueBoard()

            /** 2. Insert */
            val leaderboardData = leaderboardDataModel.toEntity()


            // Insert Transaction
            leagueDao.insertLeaderboardTransaction(
                leaderboardData
            )
        }catch (e: Exception){
            // failures while persisting are ignored
        }
    }
}
