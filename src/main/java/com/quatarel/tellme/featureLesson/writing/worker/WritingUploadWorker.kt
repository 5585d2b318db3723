/*
 * Runs a background upload of a written lesson answer through WorkManager and reports the outcome
 * as a system notification. doWork first makes sure the notification channel exists, then takes
 * the submission use case from the Hilt singleton graph and checks the input data. It then
 * collects the use case's flow until a Success or Error state arrives. A terminal state stores the
 * worker Result in a local variable and throws CancellationException to stop collecting, and the
 * handler returns the stored Result. Both notification helpers post under one id and open
 * MainActivity with the outcome as extras.
 */
package com.quatarel.tellme.featureLesson.writing.worker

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
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.data.util.DataConstant
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.presentation.main.MainActivity
import com.quatarel.tellme.featureLesson.writing.domain.model.request.TextSubmissionModel
import com.quatarel.tellme.featureLesson.writing.domain.useCase.SendResponseWritingUseCase

import dagger.hilt.android.EntryPointAccessors

import java.util.concurrent.CancellationException

/**
 * WorkManager builds this class with only a context and parameters, so doWork fetches dependencies
 * itself instead of having them injected.
 */
class WritingUploadWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    /**
     * doWork assigns this before any use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sendUserResponseUseCase: SendResponseWritingUseCase

    private val NOTIFICATION_CHANNEL_ID = "writing_upload_channel"
    /**
     * Success and failure notifications share this id, so a later post replaces the earlier one,
     * e.g. a retry message is overwritten by a later success.
     */
    private val NOTIFICATION_ID = 1001

    override suspend fun doWork(): Result {
        createNotificationChannel()

        try {

            // Looks up the entry point on the application component; any exception here fails the
            // work permanently with an error_message output and does not retry.
            val entryPoint = EntryPointAccessors.fromApplication(
                applicationContext,
                UploadWorkerWritingEntryPoint::class.java
            )
            sendUserResponseUseCase = entryPoint.sendResponseWritingUseCase()
        } catch (e: Exception) {
            Log.e("VoiceUploadWorker", "Failed to access Hilt EntryPoint: ${e.message}", e)
            showUploadFailedNotification("Failed to initialize dependencies.")
            return Result.failure(workDataOf("error_message" to "Failed to initialize dependencies"))
        }


        // These keys must match the input Data set by whoever enqueues this worker; a missing long
        // falls back to 0 and a missing lessonId to -1.
        val textSubmission = inputData.getString("textSubmission")
        val totalTimer = inputData.getLong("totalTimer", 0L)
        val timerSpeaking = inputData.getLong("totalTimer", 0L)
        val lessonId = inputData.getInt("lessonId", -1)

        // An empty text or the -1 sentinel fails without calling the use case, e.g. input with
        // text but no lessonId returns failure.
        if (textSubmission.isNullOrEmpty() || lessonId == -1) {
            Log.e("VoiceUploadWorker", "Missing input data: text or lessonId")
            showUploadFailedNotification("Missing text or lesson ID.")
            return Result.failure(workDataOf("error_message" to "Missing text or lesson ID."))
        }


        // Returned if the flow completes without emitting Success or Error, e.g. when it only
        // emits Loading.
        var finalResult: Result = Result.failure(workDataOf("error_message" to "Unknown state after upload process."))

        try {
            val request = TextSubmissionModel(
                submittedText = textSubmission,
                totalLessonDuration = totalTimer,
                answerDuration = timerSpeaking
            )

            // collect suspends until the flow completes or a terminal branch throws; the lambda
            // assigns the Result and the code reads it after the try.
            sendUserResponseUseCase.execute(
                lessonId = lessonId,
                textSubmissionModel = request
            ).collect { state ->
                when (state) {
                    is DataState.Loading -> {
                        Log.d(
                            "VoiceUploadWorker",
                            "Upload for lessonId $lessonId is in progress (Loading state)."
                        )
                    }

                    is DataState.Success -> {
                        Log.d(
                            "VoiceUploadWorker",
                            "Voice upload successful for lessonId: $lessonId"
                        )
                        // Assigned before the throw so the value survives the
                        // CancellationException handler below.
                        finalResult = Result.success()
                        showUploadSuccessNotification( getString(R.string.upload_success_writing))
                        // Throwing from collect is what ends collection early, so any later
                        // emissions are never seen.
                        throw CancellationException("Upload successful, terminating flow.")
                    }

                    is DataState.Error -> {
                        Log.e(
                            "VoiceUploadWorker",
                            "Voice upload failed for lessonId: $lessonId: ${state.message}, Code: ${state.code}"
                        )
                        val errorMessage = state.message ?: "Unknown error"
                        val errorData =
                            workDataOf("error_message" to errorMessage)

                        // -1001 / -1004: no internet or service unavailable, worth a retry
                        if (state.code == DataConstant.ERROR_CODE_NO_INTERNET || state.code == DataConstant.ERROR_CODE_SERVICE_UNAVAILABLE) {
                            // Result.retry asks WorkManager to reschedule the work under its
                            // backoff policy; any other code fails permanently with the message as
                            // output.
                            finalResult = Result.retry()
                            showUploadFailedNotification("Upload failed (no internet/service unavailable). Retrying...")
                        } else {
                            finalResult = Result.failure(errorData)
                            showUploadFailedNotification("Upload failed for Lesson ID $lessonId: $errorMessage")
                        }
                        throw CancellationException("Upload failed, terminating flow.")
                    }
                }
            }
        } catch (e: CancellationException) {
            Log.d("VoiceUploadWorker", "Flow cancelled: ${e.message}")
        } catch (e: Exception) {
            Log.e(
                "VoiceUploadWorker",
                "Exception during voice upload for lessonId: $lessonId: ${e.message}",
                e
            )
            val exceptionMessage = e.message ?: "Unknown exception during process."
            finalResult = Result.failure(workDataOf("error_message" to exceptionMessage))
            showUploadFailedNotification("An unexpected error occurred during upload: $exceptionMessage")
        }

        return finalResult
    }

    /**
     * Called at the start of every run; registering an id that already exists does not add a
     * second channel, and IMPORTANCE_HIGH allows heads-up display.
     */
    private fun createNotificationChannel() {
        val name = "Writing Uploads"
        val descriptionText = "Notifications for Writing uploads status."
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance).apply {
            description = descriptionText
        }
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }


    private fun showUploadSuccessNotification(message: String) {
        // NEW_TASK is required to start an activity from a non-activity context; CLEAR_TASK
        // replaces any existing task so MainActivity starts fresh and reads the upload extras.
        val intent = Intent(applicationContext, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK  or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("upload_status", "success")
            putExtra("upload_message", message)
        }

        // Request code 0 is shared with the failure notification, and FLAG_UPDATE_CURRENT rewrites
        // this PendingIntent's extras, so the latest post decides what MainActivity receives.
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // setPriority applies on devices without notification channels; setAutoCancel removes the
        // notification once it is tapped.
        val builder = NotificationCompat.Builder(applicationContext, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.img_writing_book)
            .setContentTitle("Upload Successful!")
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(NOTIFICATION_ID, builder.build())
    }

    /**
     * Mirrors the success notification but sets upload_status to failed; doWork calls it for
     * setup, input and upload errors, including the retry case.
     */
    private fun showUploadFailedNotification(errorMessage: String) {
        val intent = Intent(applicationContext, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK  or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("upload_status", "failed")
            putExtra("upload_message", errorMessage)
        }

        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(applicationContext, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.img_writing_book)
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
