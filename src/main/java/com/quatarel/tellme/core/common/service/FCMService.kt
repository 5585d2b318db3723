/*
 * Turns push messages with a non-empty data map into a notification that counts down for two
 * minutes and is then removed. The payload is read with fallback texts, the optional image is
 * turned into a circular bitmap on an IO coroutine, and the timer is started on the main thread.
 * The service keeps one timer, so each new message stops the previous countdown.
 */
package com.quatarel.tellme.core.common.service

import android.content.Context
import android.graphics.Bitmap
import android.os.CountDownTimer
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FCMService : FirebaseMessagingService() {

    private var countDownTimer: CountDownTimer? = null
    private val serviceScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        remoteMessage.data.let { data ->
            if (data.isNotEmpty()) {

                // A missing or non-numeric id falls back to 0, so all such messages share one
                // notification id.
                val notificationId = data["notification_id"]?.toIntOrNull() ?: 0


                val title = data["title"] ?: "New Update"
                val body = data["body"] ?: "Check out what's new!"
                val imageUrl = data["image"]
                val cta = data["cta"] ?: "No Action"
                val time: String = getCurrentTimeString() // Custom time display


                // Load the image and start countdown
                serviceScope.launch {

                        val bitmap = downloadBitmap(applicationContext, imageUrl)
                        // When no bitmap is returned, the cropping is skipped and the notification
                        // gets a null image.
                        val circularBitmap = bitmap?.let { getCircularBitmap(it) }
                        createNotificationChannel(applicationContext)

                        // CountDownTimer delivers its callbacks through the Looper of the thread
                        // that creates it, and the main thread has one.
                        withContext(Dispatchers.Main) { // Ensure UI-related operations run on the main thread
                            startCountdownTimer(
                                applicationContext,
                                notificationId,
                                title,
                                body,
                                circularBitmap,
                                time,
                                cta,
                                120000L // 2-minute countdown
                            )
                        }

                }
            }
        }
    }



    fun startCountdownTimer(
        context: Context,
        notificationId: Int,
        title: String,
        body: String,
        image: Bitmap?,
        time: String,
        cta: String,
        totalMillis: Long
    ) {
        countDownTimer?.cancel() // Cancel any existing timer

        countDownTimer = object : CountDownTimer(totalMillis, 1000) { // Tick every 1 second
            override fun onTick(millisUntilFinished: Long) {
                // Example: with 83000 ms left, 83 whole seconds give hours 0, minutes 1 and
                // seconds 23, shown as 00:01:23. The first tick of a 120000 ms timer shows about
                // 00:02:00.
                val hours = millisUntilFinished / 1000 / 3600
                val minutes = (millisUntilFinished / 1000 % 3600) / 60
                val seconds = millisUntilFinished / 1000 % 60
                val customTime = String.format("%02d:%02d:%02d", hours, minutes, seconds)

                // Every tick passes the same notificationId, so each call targets the same
                // notification.
                showCustomNotification(context, notificationId, title, body, image, time, customTime, cta)
            }

            override fun onFinish() {
                val notificationManager = NotificationManagerCompat.from(context)
                notificationManager.cancel(notificationId) // Cancel only this notification
            }
        }.start()
    }

}
