/*
 * Uploads a recorded listening answer as background work and reports the outcome through a system
 * notification. doWork first makes sure the notification channel exists. It then fetches the
 * upload use case from the Hilt singleton component and checks the input keys and the audio file.
 * After that it collects the use case's flow until a Success or Error arrives. Each of those
 * terminal states sets the shared workerResult and throws a CancellationException to stop
 * collection. The first catch absorbs that exception, so the result set just before it is
 * returned. Both notification helpers post under one ID, so a later notice replaces an earlier
 * one.
 */
package com.quatarel.tellme.featureLesson.listening.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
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
import com.quatarel.tellme.featureLesson.listening.domain.useCase.SendResponseListeningUseCase
import dagger.hilt.android.EntryPointAccessors
import java.io.File
import java.util.concurrent.CancellationException

/**
 * Built with a plain constructor rather than by Hilt injection, so doWork pulls its dependency in
 * by itself.
 */
class VoiceListeningUploadWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    private val NOTIFICATION_CHANNEL_ID = "voice_upload_channel"
    /**
     * Shared by both notification helpers, so a success notice replaces a failure notice from an
     * earlier attempt instead of stacking beside it.
     */
    private val NOTIFICATION_ID = 1001

    /**
     * Assigned at the start of doWork; if assignment fails, the method returns before the upload
     * code could read it.
     */
    private lateinit var sendUserResponseUseCase: SendResponseListeningUseCase

    override suspend fun doWork(): Result {
        // Runs before any early return, so the failure notices below have a channel to post to.
        createNotificationChannel()
        try {
            // Reads the use case from the application-level component; any exception here ends the
            // work as a failure, with no retry.
            val hiltEntryPoint = EntryPointAccessors.fromApplication(
                applicationContext,
                VoiceUploadWorkerListeningEntryPoint::class.java
            )
            sendUserResponseUseCase = hiltEntryPoint.sendUserResponseListeningUseCase()
        } catch (e: Exception) {
            Log.e("VoiceUploadWorker", "Failed to access Hilt EntryPoint: ${e.message}", e)
            showUploadFailedNotification("Failed to initialize dependencies.")
            return Result.failure(workDataOf("error_message" to "Failed to initialize dependencies"))
        }

        val audioFilePath = inputData.getString("audioFilePath")
        // -1 marks an absent lessonId. For example, a request built without a lessonId key is
        // failed by the check below and never uploads. The two durations default to 0 and are
        // passed on unchecked.
        val lessonId = inputData.getInt("lessonId", -1)
        val recordingDuration = inputData.getLong("recordingDuration", 0L)
        val totalLessonDuration = inputData.getLong("totalLessonDuration", 0L)

        if (audioFilePath == null || lessonId == -1) {
            Log.e("VoiceUploadWorker", "Missing input data: audioFilePath or lessonId")
            showUploadFailedNotification("Missing audio file path or lesson ID.")
            return Result.failure(workDataOf("error_message" to "Missing audio file path or lesson ID."))
        }

        val audioFile = File(audioFilePath)
        // A missing file returns failure rather than retry, so WorkManager does not schedule
        // another attempt.
        if (!audioFile.exists()) {
            Log.e("VoiceUploadWorker", "Audio file not found: $audioFilePath")
            showUploadFailedNotification("Audio file not found.")
            return Result.failure(workDataOf("error_message" to "Audio file not found."))
        }

        // The audio goes into the multipart body under the part name "audio_file".
        val multipartBody = audioFile.createAudioMultipart("audio_file")

        // Stays this failure only if the flow completes without emitting Success or Error, for
        // example after Loading states alone.
        var workerResult: Result = Result.failure(workDataOf("error_message" to "Unknown state after upload process."))

        try {
            sendUserResponseUseCase.execute(lessonId, multipartBody, recordingDuration, totalLessonDuration)
                .collect { state ->
                    when (state) {
                        is DataState.Loading -> {
                            Log.d("VoiceUploadWorker", "Upload for lessonId $lessonId is in progress (Loading state).")
                        }

                        is DataState.Success -> {
                            Log.d("VoiceUploadWorker", "Voice upload successful for lessonId: $lessonId")
                            // The recording is deleted only on success. On retry it stays on disk,
                            // so the next attempt can read it again.
                            audioFile.delete()
                            workerResult = Result.success()
                            showUploadSuccessNotification(getString(R.string.upload_success_listening))
                            // Throwing stops collect, so later emissions cannot overwrite
                            // workerResult. The CancellationException catch below treats it as a
                            // normal exit.
                            throw CancellationException("Upload successful, terminating flow.")
                        }

                        is DataState.Error -> {
                            Log.e("VoiceUploadWorker", "Voice upload failed for lessonId: $lessonId: ${state.message}, Code: ${state.code}")
                            val errorMessage = state.message ?: "Unknown error"
                            val outputData = workDataOf("error_message" to errorMessage)

                            // Connectivity-related error codes are retried instead of failing the work
                            if (state.code == DataConstant.ERROR_CODE_NO_INTERNET || state.code == DataConstant.ERROR_CODE_SERVICE_UNAVAILABLE) {
                                // Retry lets WorkManager run doWork again under its backoff
                                // policy. Any other code, including a null code, ends as a failure
                                // that carries the message.
                                workerResult = Result.retry()
                                showUploadFailedNotification("Upload failed (no internet/service unavailable). Retrying...")
                            } else {
                                workerResult = Result.failure(outputData)
                                showUploadFailedNotification("Upload failed for Lesson ID $lessonId: $errorMessage")
                            }
                            throw CancellationException("Upload failed, terminating flow.")
                        }
                    }
                }
        } catch (e: CancellationException) {
            // Reached after either terminal state. workerResult was set before the throw, so only
            // logging is left. This catch must precede the general one, or a finished upload would
            // be reported as failed.
            Log.d("VoiceUploadWorker", "Flow cancelled: ${e.message}")
        } catch (e: Exception) {
            // Any other exception thrown while collecting replaces workerResult with a failure, so
            // the work is not retried.
            Log.e("VoiceUploadWorker", "Exception during voice upload for lessonId: $lessonId: ${e.message}", e)
            val generalFailureMessage = e.message ?: "Unknown exception during process."
            workerResult = Result.failure(workDataOf("error_message" to generalFailureMessage))
            showUploadFailedNotification("An unexpected error occurred during upload: $generalFailureMessage")
        }

        return workerResult
    }

    private fun createNotificationChannel() {
        val name = "Voice Uploads"
        val descriptionText = "Notifications for voice recording uploads status."
        val importance = NotificationManager.IMPORTANCE_HIGH
        // Calling this on every run keeps the channel present. Creating a channel ID that already
        // exists does not add a second channel.
        val channel = NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance).apply {
            description = descriptionText
        }
        val notificationManager: NotificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    private fun showUploadSuccessNotification(message: String) {
        val intent = Intent(applicationContext, MainActivity::class.java).apply {
            // NEW_TASK is needed to start an activity from a non-activity context. CLEAR_TASK
            // makes the launched MainActivity the root of a fresh task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("upload_status", "success")
            putExtra("upload_message", message)
        }
        // Request code 0 with FLAG_UPDATE_CURRENT makes both helpers share one PendingIntent,
        // whose extras are replaced by the latest status and message.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            applicationContext, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(applicationContext, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.img_speaking)
            .setContentTitle("Upload Successful!")
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(NOTIFICATION_ID, builder.build())
    }

    private fun showUploadFailedNotification(errorMessage: String) {
        val intent = Intent(applicationContext, MainActivity::class.java).apply {
            // Same launch setup as the success helper; only upload_status "failed", the title and
            // the text differ.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("upload_status", "failed")
            putExtra("upload_message", errorMessage)
        }
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            applicationContext, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(applicationContext, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.img_speaking)
            .setContentTitle("Upload Failed!")
            .setContentText(errorMessage)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(NOTIFICATION_ID, builder.build())
    }
}
