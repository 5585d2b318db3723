/*
 * Wraps the repository's lesson-detail lookup in a cold flow: each collection emits Loading first,
 * then the DataState the repository returns for the given lesson id.
 */
package com.quatarel.tellme.featureLesson.writing.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureLesson.writing.domain.model.GetDetailWritingModel
import com.quatarel.tellme.featureLesson.writing.domain.repo.WritingRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class   GetDetailWritingUseCase(
    private val repo: WritingRepo
) {
    fun execute(lessonId : Int): Flow<DataState<GetDetailWritingModel>> =
        flow {
            emit(DataState.Loading)
            // Runs on Dispatchers.IO through flowOn, and the repository result is emitted exactly
            // as returned.
            emit(repo.getDetailWriting(lessonId))
        }.flowOn(
            Dispatchers.IO
        )
}
