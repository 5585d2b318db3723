/*
 * Exposes the achievements history as a cold flow that first emits DataState.Loading and then the
 * DataState the repository returns. The body runs on Dispatchers.IO and starts over for every
 * collector, so each collection queries the repository again.
 */
package com.quatarel.tellme.featureGamification.domain.useCase

import android.util.Log
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureGamification.domain.model.achievments.achievementsHistory.DataAchievementsHistoryList
import com.quatarel.tellme.featureGamification.domain.repo.GamificationRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AchievementsHistoryListUseCase(private val repo: GamificationRepo) {

    fun execute(): Flow<DataState<DataAchievementsHistoryList>> = flow {
        Log.e("listDateToday", "achievementsHistoryList+++++ 25252: ")
        // Loading goes out before any repository work, so a collector can show progress while the
        // IO-bound calls run.
        emit(DataState.Loading)

        val achievementsHistoryList = repo.getAchievementsHistoryList()
        Log.e(
            "listDateToday", "achievementsHistoryList+++++ 252522323: $achievementsHistoryList"
        )
        emit(repo.getAchievementsHistoryList())

    }.flowOn(Dispatchers.IO)
}
