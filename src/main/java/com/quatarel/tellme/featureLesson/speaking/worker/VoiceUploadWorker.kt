/*
 * Background job that uploads one recorded voice answer for a lesson and reports the outcome
 * through a system notification. doWork first makes sure the notification channel exists and
 * fetches the use case from the Hilt entry point. It then checks the input data and the audio file
 * before building a multipart part. It collects the use case's flow until the first Success or
 * Error, records the matching WorkManager result and stops collection by throwing. Both
 * notification helpers share one channel and one notification ID, so each new status replaces the
 * previous one.
 */
package com.quatarel.tellme.featureLesson.speaking.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.util.audio.createAudioMultipart
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.data.util.DataConstant
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.presentation.main.MainActivity
import com.quatarel.tellme.featureLesson.speaking.domain.useCase.SendUserResponseUseCase

import dagger.hilt.android.EntryPointAccessors

import java.io.File
import java.util.concurrent.CancellationException

class VoiceUploadWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Assigned at the start of doWork before any use; it is not a constructor parameter, so
     * reading it earlier would throw an uninitialized-property error.
     */
    private lateinit var sendUserResponseUseCase: SendUserResponseUseCase

    private val NOTIFICATION_CHANNEL_ID = "voice_upload_channel"
    /**
     * Shared by the success and failure notifications, so a new status notice replaces the one
     * already shown instead of stacking.
     */
    private val NOTIFICATION_ID = 1001




    override suspend fun doWork(): Result {
        // Ensure notification channel is created at the very start
        createNotificationChannel()

        // Initialize use case via EntryPoint
        try {
            // Fetches the use case from the singleton Hilt graph; any failure here ends the work
            // as a permanent failure, with no retry.
            val hiltEntryPoint = EntryPointAccessors.fromApplication(
                applicationContext,
                VoiceUploadWorkerEntryPoint::class.java
            )
            sendUserResponseUseCase = hiltEntryPoint.sendUserResponseUseCase()
        } catch (e: Exception) {
            showUploadFailedNotification("Failed to initialize dependencies.")
            return Result.failure(workDataOf("error_message" to "Failed to initialize dependencies"))
        }

        val audioFilePath = inputData.getString("audioFilePath")
        // -1 marks a missing lesson ID and is rejected below; the two durations fall back to 0 and
        // are passed on unchecked.
        val lessonId = inputData.getInt("lessonId", -1)
        val recordingDuration = inputData.getLong("recordingDuration", 0L)
        val totalLessonDuration= inputData.getLong("totalLessonDuration", 0L)

        if (audioFilePath == null || lessonId == -1) {
            showUploadFailedNotification("Missing audio file path or lesson ID.")
            return Result.failure(workDataOf("error_message" to "Missing audio file path or lesson ID."))
        }

        val audioFile = File(audioFilePath)
        // Checked before building the part, so a deleted or moved recording fails early with its
        // own message.
        if (!audioFile.exists()) {
            showUploadFailedNotification("Audio file not found.")
            return Result.failure(workDataOf("error_message" to "Audio file not found."))
        }

        val audioPart = audioFile.createAudioMultipart("audio_file")

        // Stays as this failure only when the flow completes without ever emitting Success or
        // Error, for example if it emits only Loading.
        var workerForegroundResult: Result = Result.failure(workDataOf("error_message" to "Unknown state after upload process.")) // Default to failure

        try {
            // Use .collect to process the flow
            sendUserResponseUseCase.execute(lessonId, audioPart,recordingDuration,totalLessonDuration).collect { dataState ->
                when (dataState) {
                    is DataState.Loading -> {
                        // Do nothing, just wait

                    }
                    is DataState.Success -> {
                        // Set before the throw below, because the throw ends the lambda and the
                        // CancellationException handler keeps whatever was assigned last.
                        workerForegroundResult = Result.success()
                        showUploadSuccessNotification(getString(R.string.upload_success_speaking))
                        // Throwing is how collection stops after the first terminal state; any
                        // later emissions are never seen.
                        throw CancellationException("Upload successful, terminating flow.") // Terminate flow

                    }
                    is DataState.Error -> {
                        val errorMessage = dataState.message ?: "Unknown error"
                        val errorData = workDataOf("error_message" to errorMessage)

                        // Check if it's a network/transient error that should be retried
                        if (dataState.code == DataConstant.ERROR_CODE_NO_INTERNET || dataState.code == DataConstant.ERROR_CODE_SERVICE_UNAVAILABLE) {
                            workerForegroundResult =  Result.retry()
                            showUploadFailedNotification(getString(R.string.upload_failed_no_internet_service_unavailable_retrying))
                        } else {
                            workerForegroundResult = Result.failure(errorData)
                            // The lesson ID and message are appended straight after the resource
                            // text, so lesson 7 with message Timeout gives that text followed by
                            // 7: Timeout.
                            showUploadFailedNotification(getString(R.string.upload_failed_for_lesson_id) +
                                    "${lessonId}: $errorMessage"
                            )
                        }

                        throw CancellationException("Upload failed, terminating flow.")
                    }
                }
            }
        } catch (e: CancellationException) {
            // This is expected when we throw CancellationException to terminate the flow
        } catch (e: Exception) {
            // Catch any unexpected exceptions during flow collection itself
            val errorMessage = e.message ?: "Unknown exception during process."
            // Exceptions from the use case or the flow itself, rather than from the terminal
            // states above, end the work as a non-retried failure.
            workerForegroundResult = Result.failure(workDataOf("error_message" to errorMessage))
            showUploadFailedNotification("An unexpected error occurred during upload: $errorMessage")
        }

        // This will be whatever result was last set before flow termination.
        return   workerForegroundResult
    }

    /**
     * Called on every run; registering an ID that already exists does not add a second channel.
     */
    private fun createNotificationChannel() {
        val name = getString(R.string.voice_uploads)
        val descriptionText = getString(R.string.notifications_for_voice_recording_uploads_status)
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance).apply {
            description = descriptionText
        }
        val notificationManager: NotificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    private fun showUploadSuccessNotification(message: String) {
        val intent = Intent(applicationContext, MainActivity::class.java).apply {
            // Tapping the notification starts MainActivity in a fresh task, with upload_status and
            // upload_message extras describing the outcome.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("upload_status", "success")
            putExtra("upload_message", message) // Pass the full message
        }

        // Request code 0 is shared with the failure notice, so FLAG_UPDATE_CURRENT gives the one
        // existing PendingIntent the latest extras.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            applicationContext,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(applicationContext, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.img_speaking)
            .setContentTitle(getString(R.string.upload_successful))
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()

        val notificationManager: NotificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    private fun showUploadFailedNotification(errorMessage: String)  {
        val intent = Intent(applicationContext, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("upload_status", "failed")
            putExtra("upload_message", errorMessage)
        }

        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            applicationContext,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(applicationContext, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.img_speaking)
            .setContentTitle(getString(R.string.upload_failed))
            .setContentText(errorMessage)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()

        val notificationManager: NotificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Same ID as the success notice, so a retrying message from an earlier run is overwritten
        // by a later success or failure.
        notificationManager.notify(NOTIFICATION_ID, notification)
    }
}
