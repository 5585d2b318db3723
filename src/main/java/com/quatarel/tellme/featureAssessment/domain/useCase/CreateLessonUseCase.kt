/*
 * Creates a lesson from a JSON body through the profile repository and reports progress as a flow:
 * Loading, then the repository's result.
 */
package com.quatarel.tellme.featureAssessment.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.lesson.CreateLesson
import com.quatarel.tellme.featureProfile.domain.repo.ProfileRepo
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CreateLessonUseCase(private val repo : ProfileRepo) {
    /**
     * The body goes to createLesson as given, and each collection sends it again on the IO
     * dispatcher.
     */
    fun execute(body : JsonObject) : Flow<DataState<CreateLesson>>  = flow {
        emit(DataState.Loading)


        emit(repo.createLesson(body))
    }.flowOn(Dispatchers.IO)
}
