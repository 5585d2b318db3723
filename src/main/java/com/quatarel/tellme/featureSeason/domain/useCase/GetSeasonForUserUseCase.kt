/*
 * Turns one repository call for the user's seasons into a cold flow that reports loading first and
 * then the repository's DataState.
 */
package com.quatarel.tellme.featureSeason.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureSeason.domain.model.GetSeasonForUserDataModel
import com.quatarel.tellme.featureSeason.domain.repo.SeasonRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetSeasonForUserUseCase(private val repo:SeasonRepo) {
    /**
     * Each new collection repeats the repository call; flowOn runs this block, suspend call
     * included, on the IO dispatcher while the collector keeps its own context.
     */
    fun execute(): Flow<DataState<List<GetSeasonForUserDataModel>>> = flow {
        emit(DataState.Loading)
        emit(repo.getSeasonForUserData())
    }.flowOn(Dispatchers.IO)
}
