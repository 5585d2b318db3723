/*
 * Declares suspending reads of gamification data (profile, achievements list and history, streak
 * and referral), each result wrapped in DataState. Because every method is a suspend function,
 * callers must invoke them from a coroutine.
 */
package com.quatarel.tellme.featureGamification.domain.repo

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureGamification.domain.model.achievments.achievementsClaim.DataAchievementsClaim
import com.quatarel.tellme.featureGamification.domain.model.achievments.achievementsHistory.DataAchievementsHistoryList
import com.quatarel.tellme.featureGamification.domain.model.achievments.achievementsList.DataAchievementsList
import com.quatarel.tellme.featureGamification.domain.model.gamification.DataGamification
import com.quatarel.tellme.featureGamification.domain.model.referral.DataReferral
import com.quatarel.tellme.featureGamification.domain.model.streak.DataStreak

interface GamificationRepo {

    suspend fun getGamificationUser(): DataState<DataGamification>

    /**
     * Returns a list of DataAchievementsList entries, whereas history comes back as a single
     * DataAchievementsHistoryList.
     */
    suspend fun getAchievementsList(): DataState<List<DataAchievementsList>>

    /**
     * This is the only method that takes an argument; the id selects which achievement to claim.
     */
    suspend fun getAchievementsUserClaim(achievementId: Int): DataState<DataAchievementsClaim>

    suspend fun getAchievementsHistoryList(): DataState<DataAchievementsHistoryList>

    suspend fun getGamificationStreak(): DataState<DataStreak>

    suspend fun getGamificationReferral(): DataState<DataReferral>

}
