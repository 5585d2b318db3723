/*
 * Exposes the writing submission use case from Hilt's singleton graph to code that has no
 * constructor injection, such as the upload worker.
 */
package com.quatarel.tellme.featureLesson.writing.worker

import com.quatarel.tellme.featureLesson.writing.domain.useCase.SendResponseWritingUseCase
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface UploadWorkerWritingEntryPoint {

    fun sendResponseWritingUseCase(): SendResponseWritingUseCase

}
