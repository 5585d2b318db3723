package com.quatarel.tellme.core.common.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.quatarel.tellme.R
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private const val FCM_CHANNEL_ID = "fcm_custom_channel"

/**
 * The time the message arrived, e.g. "14:05", shown next to the title.
 */
fun getCurrentTimeString(): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())

/**
 * Downloads and decodes the image at imageUrl. A missing url, a failed download or data that is no
 * image gives null, and the notification keeps the layout's default icon. Call it off the main
 * thread.
 */
fun downloadBitmap(context: Context, imageUrl: String?): Bitmap? {
    if (imageUrl.isNullOrBlank()) return null
    return try {
        URL(imageUrl).openStream().use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        null
    }
}

/**
 * Crops the centre square of bitmap into a circle on a transparent background.
 */
fun getCircularBitmap(bitmap: Bitmap): Bitmap {
    val size = minOf(bitmap.width, bitmap.height)
    val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(bitmap, (size - bitmap.width) / 2f, (size - bitmap.height) / 2f, paint)
    return output
}

/**
 * Creating a channel that already exists keeps the user's settings for it.
 */
fun createNotificationChannel(context: Context) {
    val channel = NotificationChannel(
        FCM_CHANNEL_ID,
        context.getString(R.string.notification),
        NotificationManager.IMPORTANCE_HIGH
    )
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    notificationManager.createNotificationChannel(channel)
}

/**
 * Posts under notificationId, so each tick of the countdown updates it in place and its end
 * cancels it. Posts the message with the collapsed and expanded layouts: title, arrival time, the countdown
 * customTime, body and the image when there is one. Tapping it or "Let's go" opens the app with
 * cta as the "cta" extra. Nothing is posted while notifications are turned off.
 */
fun showCustomNotification(
    context: Context,
    notificationId: Int,
    title: String,
    body: String,
    image: Bitmap?,
    time: String,
    customTime: String,
    cta: String
) {
    val notificationManager = NotificationManagerCompat.from(context)
    if (!notificationManager.areNotificationsEnabled()) return

    val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        ?.apply { putExtra("cta", cta) }
    val pendingIntent = launchIntent?.let {
        PendingIntent.getActivity(
            context, notificationId, it,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun views(layout: Int) = RemoteViews(context.packageName, layout).apply {
        setTextViewText(R.id.notification_title, title)
        setTextViewText(R.id.notification_time, time)
        setTextViewText(R.id.notification_timer, customTime)
        setTextViewText(R.id.notification_body, body)
        if (image != null) setImageViewBitmap(R.id.notification_image, image)
    }

    val expanded = views(R.layout.notification_expanded)
    if (pendingIntent != null) expanded.setOnClickPendingIntent(R.id.btn_lets_go, pendingIntent)

    val builder = NotificationCompat.Builder(context, FCM_CHANNEL_ID)
        .setSmallIcon(R.drawable.ic_logo)
        .setContentTitle(title)
        .setContentText(body)
        .setStyle(NotificationCompat.DecoratedCustomViewStyle())
        .setCustomContentView(views(R.layout.notification_collapsed))
        .setCustomBigContentView(expanded)
        .setOnlyAlertOnce(true)
        .setAutoCancel(true)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
    if (pendingIntent != null) builder.setContentIntent(pendingIntent)

    notificationManager.notify(notificationId, builder.build())
}
