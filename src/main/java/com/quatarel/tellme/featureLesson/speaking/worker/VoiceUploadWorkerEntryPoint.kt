/*
 * Lets the worker obtain SendUserResponseUseCase from the application-wide singleton graph at
 * runtime instead of through its constructor.
 */
package com.quatarel.tellme.featureLesson.speaking.worker

import com.quatarel.tellme.featureLesson.speaking.domain.useCase.SendUserResponseUseCase
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface VoiceUploadWorkerEntryPoint {
    fun sendUserResponseUseCase(): SendUserResponseUseCase
}
