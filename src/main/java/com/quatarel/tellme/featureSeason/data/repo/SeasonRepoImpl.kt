/*
 * Serves season and user data from the remote API and caches seasons in SeasonDao.
 * getSeasonForUserData reads the cache first, then calls the API through the inherited call
 * wrapper. On success it replaces the cache and returns the stored rows. On error it falls back to
 * the earlier cache read if that is not empty. getUserData maps a successful response to UserData
 * and passes other states through.
 */
package com.quatarel.tellme.featureSeason.data.repo

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.data.util.ResponseHandler
import com.quatarel.tellme.core.domain.model.user.UserData
import com.quatarel.tellme.featureSeason.data.local.dao.SeasonDao
import com.quatarel.tellme.featureSeason.data.local.mapper.toEntity
import com.quatarel.tellme.featureSeason.data.remote.SeasonApi
import com.quatarel.tellme.featureSeason.domain.model.GetSeasonForUserDataModel
import com.quatarel.tellme.featureSeason.domain.repo.SeasonRepo

class SeasonRepoImpl(
    val api: SeasonApi,
    private val seasonDao: SeasonDao,
) : ResponseHandler(), SeasonRepo {


    override suspend fun getSeasonForUserData(): DataState<List<GetSeasonForUserDataModel>> {
        // Read before the API call so the error fallback still sees the rows cached before this
        // refresh, since the success path clears the table.
        val localData = getAllSeasonsData()

        call { api.getSeasonForUserData() }.let { apiResult ->
            return when (apiResult) {
                is DataState.Success -> {
                    val data = apiResult.data!!.map { it.toGetSeasonForUserDataModel() }

                    seasonDao.deleteAllSeasons() // delete all
                    // After a failed save the API data is returned, since the cache is already
                    // cleared; otherwise the data that is in the database.
                    DataState.Success(if (saveSeasonData(data)) getAllSeasonsData() else data)
                }

                is DataState.Error -> {

                    // An empty cache hands the caller the original error instead of an empty
                    // success.
                    if (localData.isNotEmpty()) {
                        DataState.Success(localData)
                    } else {
                        apiResult
                    }
                }

                is DataState.Loading -> {
                    // A Loading state from call is returned unchanged.
                    apiResult
                }
            }

        }


    }

    private suspend fun getAllSeasonsData(): List<GetSeasonForUserDataModel> {
        return seasonDao.getAllSeasonsData()
    }

    override suspend fun getUserData(): DataState<UserData> {
        return call {
            api.getUserData()
        }.let {
            return when (it) {
                is DataState.Success -> {

                    it.data!!.toUserData().let { userData ->
                        DataState.Success(userData)
                    }
                }

                is DataState.Error -> {
                    it
                }

                is DataState.Loading -> {
                    it
                }
            }
        }
    }

    /**
     * Clears then inserts; returns false when saving fails.
     */
    private suspend fun saveSeasonData(userSeasonData: List<GetSeasonForUserDataModel>): Boolean {
        // Any exception from either DAO step is caught, so a failure after the delete leaves the
        // table empty and the caller decides what to return.
        try {
            seasonDao.deleteAllSeasons()
            seasonDao.insertSeasonTransaction(userSeasonData.map { it.toEntity() })
        } catch (e: Exception) {
            // Failures while saving are reported to the caller
            return false
        }
        return true
    }
}
