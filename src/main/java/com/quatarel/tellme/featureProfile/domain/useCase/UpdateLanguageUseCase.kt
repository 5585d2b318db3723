/*
 * Wraps a language update in a cold flow that emits DataState.Loading, then the repo's DataState;
 * flowOn runs the flow body on Dispatchers.IO while collection stays in the caller's context.
 */
package com.quatarel.tellme.featureProfile.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.user.UserData
import com.quatarel.tellme.featureProfile.domain.repo.ProfileRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class UpdateLanguageUseCase(
    private val repo: ProfileRepo
) {
    fun execute(language: Int): Flow<DataState<UserData>> = flow {
        emit(DataState.Loading)
        val dataState = repo.updateLanguage(language)
        emit(dataState)
    }.flowOn(Dispatchers.IO)
}
