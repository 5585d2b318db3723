/*
 * Exposes the listening upload use case from the Hilt singleton component so a worker that Hilt
 * does not construct can fetch it at run time.
 */
package com.quatarel.tellme.featureLesson.listening.worker

import com.quatarel.tellme.featureLesson.listening.domain.useCase.SendResponseListeningUseCase
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface VoiceUploadWorkerListeningEntryPoint {
    fun sendUserResponseListeningUseCase(): SendResponseListeningUseCase
}
