package com.quatarel.tellme.core.presentation.ui.component.shareAndCapture

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Sends text to one messaging app. When that app isn't installed the system share sheet offers
 * the others instead.
 */
private fun shareToApp(text: String, context: Context, packageName: String) {
    val intent = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, text)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        context.startActivity(Intent(intent).setPackage(packageName))
    } catch (e: ActivityNotFoundException) {
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

fun shareToTelegramButton(text: String, context: Context) = shareToApp(text, context, "org.telegram.messenger")

fun shareToWhatsappButton(text: String, context: Context) = shareToApp(text, context, "com.whatsapp")

fun shareToInstagramButton(text: String, context: Context) = shareToApp(text, context, "com.instagram.android")

/**
 * Opens the SMS app with text as the message body and no recipient.
 */
fun shareToSmsButton(text: String, context: Context) {
    context.startActivity(
        Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"))
            .putExtra("sms_body", text)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
