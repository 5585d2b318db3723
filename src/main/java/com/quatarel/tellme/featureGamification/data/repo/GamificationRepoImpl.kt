/*
 * Turns the gamification API's responses into domain models for the repository interface. Each
 * method sends its request through the inherited ResponseHandler.call, which gives back a
 * DataState. On Success it converts the payload with a mapping extension and wraps the result in a
 * new Success. The methods share no state beyond the injected api, so they can be called in any
 * order, and only the claim method sends a request body.
 */
package com.quatarel.tellme.featureGamification.data.repo

import android.util.Log
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.data.util.ResponseHandler
import com.quatarel.tellme.featureGamification.data.remote.GamificationApi
import com.quatarel.tellme.featureGamification.domain.model.achievments.achievementsClaim.DataAchievementsClaim
import com.quatarel.tellme.featureGamification.domain.model.achievments.achievementsHistory.DataAchievementsHistoryList
import com.quatarel.tellme.featureGamification.domain.model.achievments.achievementsList.DataAchievementsList
import com.quatarel.tellme.featureGamification.domain.model.gamification.DataGamification
import com.quatarel.tellme.featureGamification.domain.model.referral.DataReferral
import com.quatarel.tellme.featureGamification.domain.model.streak.DataStreak
import com.quatarel.tellme.featureGamification.domain.repo.GamificationRepo
import com.google.gson.JsonObject

// Loading and Error states carry no payload, so they are passed through unchanged.
class GamificationRepoImpl(
    private val api: GamificationApi
) : ResponseHandler(), GamificationRepo {

    override suspend fun getGamificationUser(): DataState<DataGamification> {

        // super.call runs the suspending API lambda and reports its outcome as a DataState.
        // Because the when below is used as an expression and has no else branch, Success, Loading
        // and Error must be all of DataState's cases.
        val call = super.call { api.getGamificationUser() }

        return when (call) {

            is DataState.Success -> {
                // The !! treats data as always present on Success, so a Success with null data
                // throws a NullPointerException here rather than becoming an Error.
                val gamificationModel = call.data!!.toData()
                return DataState.Success(gamificationModel)
            }

            is DataState.Loading -> {
                call
            }

            is DataState.Error -> {
                call
            }
        }
    }

    override suspend fun getGamificationReferral(): DataState<DataReferral> {

        val call = super.call { api.getGamificationReferral() }

        return when (call) {

            is DataState.Success -> {
                // Referral payloads use their own mapper, toDataReferral, rather than toData.
                val referralModel = call.data!!.toDataReferral()
                return DataState.Success(referralModel)
            }

            is DataState.Loading -> {
                call
            }

            is DataState.Error -> {
                call
            }
        }
    }

    override suspend fun getGamificationStreak(): DataState<DataStreak> {

        val call = super.call { api.getGamificationStreak() }

        return when (call) {

            is DataState.Success -> {
                // Streak payloads are converted with toUserStreakData.
                val streakModel = call.data!!.toUserStreakData()
                return DataState.Success(streakModel)
            }

            is DataState.Loading -> {
                call
            }

            is DataState.Error -> {
                call
            }
        }
    }

    override suspend fun getAchievementsUserClaim(achievementId : Int): DataState<DataAchievementsClaim> {

        // The body is JSON with a single key; for example, achievementId 5 becomes
        // {"achievement_id":5}.
        val body = JsonObject().apply {
            addProperty("achievement_id", achievementId)
        }


        val call = super.call { api.getAchievementsUserClaim(body) }

        return when (call) {

            is DataState.Success -> {
                val achievementsClaimModel = call.data!!.toData()
                return DataState.Success(achievementsClaimModel)
            }

            is DataState.Loading -> {
                call
            }

            is DataState.Error -> {
                call
            }
        }
    }

    override suspend fun getAchievementsList(): DataState<List<DataAchievementsList>> {

        val call = super.call { api.getAchievementsList() }

        return when (call) {

            is DataState.Success -> {
                // Each element is mapped on its own and order is kept, so an empty response list
                // gives a Success holding an empty list.
                val achievementsListModel = call.data!!.map { it.toData() }
                return DataState.Success(achievementsListModel)
            }

            is DataState.Loading -> {
                call
            }

            is DataState.Error -> {
                call
            }
        }
    }

    override suspend fun getAchievementsHistoryList(): DataState<DataAchievementsHistoryList> {

        val call = super.call { api.getAchievementsHistoryList() }

        return when (call) {

            is DataState.Success -> {
                val achievementsHistoryListModel = call.data!!.toData()
                // Logs the whole mapped history at error level under the tag listDateToday on
                // every successful load.
                Log.e("listDateToday", "userData: $achievementsHistoryListModel" )
                return DataState.Success(achievementsHistoryListModel)
            }

            is DataState.Loading -> {
                call
            }

            is DataState.Error -> {
                call
            }
        }
    }
}
