package com.quatarel.tellme.featureLesson.speaking.worker

import com.quatarel.tellme.featureLesson.speaking.domain.useCase.SendUserResponseUseCase

/**
 * Lets a class that Hilt does not construct fetch the use case from the graph.
 * VoiceUploadWorker.doWork reads it.
 */
interface VoiceUploadWorkerEntryPoint {
    fun sendUserResponseUseCase(): SendUserResponseUseCase
}
