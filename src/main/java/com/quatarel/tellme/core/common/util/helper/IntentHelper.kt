/*
 * Builds and launches intents that leave the app: store pages for updating and rating, plain-text
 * sharing and a messaging profile link. Rating goes through openRatingIntet, which picks a store
 * from the getAppStore() string and launches only when isAppAvailable finds that store's package;
 * otherwise nothing happens. Launches started from App.instance carry FLAG_ACTIVITY_NEW_TASK,
 * which startActivity needs when the context is not an activity. Functions that return an Intent
 * leave starting it to the caller.
 */
package com.quatarel.tellme.core.common.util.helper

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.featureSplash.data.repository.getAppStore

fun updateAppIntent(intentTitle: String): Intent {

    val appPackageName = "com.quatarel.tellme"
    // The market: scheme is handled by any installed store that claims it. Wrapping the intent in
    // a chooser lets the user pick when several stores do.
    var dir: Intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
    dir.flags =
        Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
    return Intent.createChooser(dir, intentTitle)
}

fun sendTextIntent(subject: String, text: String): Intent {
    // No target package is set, so the system offers every app that accepts ACTION_SEND with
    // text/plain.
    return Intent().apply {
        action = Intent.ACTION_SEND
        type = "text/plain"
        putExtra(Intent.EXTRA_SUBJECT, subject)
        putExtra(Intent.EXTRA_TEXT, text)
    }
}

fun playStoreRatingIntent() {
    // The install check comes first because setPackage pins the intent to that one app, and
    // startActivity would throw ActivityNotFoundException if the app were missing.
    if (isAppAvailable("com.android.vending", App.instance)) {
        val context = App.instance
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("market://details?id=" + context.packageName)
        intent.setPackage("com.android.vending")
        intent.flags =
            Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        context.startActivity(intent)
    }
}

fun myketRatingIntent() {
    val context = App.instance
    if (isAppAvailable("ir.mservices.market", context)) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("myket://comment?id=" + context.packageName)
        intent.setPackage("ir.mservices.market")
        intent.flags =
            Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        context.startActivity(intent)
    }
}

fun bazaarRatingIntent() {
    val context = App.instance
    if (isAppAvailable("com.farsitel.bazaar", context)) {
        // This store is opened with ACTION_EDIT on a details URI, while the other two stores use
        // ACTION_VIEW.
        val intent = Intent(Intent.ACTION_EDIT)
        intent.data = Uri.parse("bazaar://details?id=" + context.packageName)
        intent.setPackage("com.farsitel.bazaar")
        intent.flags =
            Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        context.startActivity(intent)
    }
}

fun openRatingIntet() {
    // An unknown store string matches no branch, so no rating screen opens.
    when (getAppStore()) {
        "cafebazaar" -> bazaarRatingIntent()
        "googleplay" -> playStoreRatingIntent()
        "myket" -> myketRatingIntent()
    }
}


fun openUpdateAppMarketIntent() {

    val context = App.instance

    // The branch is chosen by a substring test on the lowercased literal. "promyket" contains
    // "myket" but not "cafebazaar", so the second branch is taken.
    val intent = if ("proMyket".lowercase().contains("cafebazaar")) {
        Intent(
            Intent.ACTION_VIEW, Uri.parse(
                "bazaar://details/modal?id=${context.packageName}"
            )
        ).apply {
            setPackage("com.farsitel.bazaar")
            flags =
                Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        }
    } else if ("proMyket".lowercase().contains("myket")) {
        Intent(
            Intent.ACTION_VIEW, Uri.parse(
                "myket://check-update?id=${context.packageName}"
            )
        ).apply {
            setPackage("ir.mservices.market")
            flags =
                Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        }
    } else {
        // Replace "your-website.com" with the URL of your website where you host the app's APK.
        Intent(
            Intent.ACTION_VIEW, Uri.parse("https://your-website.com/app.apk")
        )
    }

    // Unlike the rating functions, this one does not check for the store first. A missing handler
    // is caught here and reported with a short toast.
    try {
        context.startActivity(intent)
    } catch (_: ActivityNotFoundException) {
        Toast.makeText(
            context, context.getString(R.string.The_specified_market_is_not_installed_on_your_device),
            Toast.LENGTH_SHORT
        ).show()
    }
}

/**
 * Prefers the official client, then the alternative client, and gives both the tg: resolve link.
 * If neither is installed, it falls back to the https profile link, which a browser can open.
 */
fun Context.telegramIntent(userId: String): Intent {
    val telegramUri = Uri.parse("tg://resolve?domain=$userId")
    val fallbackUri = Uri.parse("https://t.me/$userId")

    return when {
        isAppAvailable("org.telegram.messenger", this) -> {
            // Telegram app installed
            Intent(Intent.ACTION_VIEW, telegramUri).apply {
                setPackage("org.telegram.messenger")
            }
        }

        isAppAvailable("org.thunderdog.challegram", this) -> {
            // Telegram X (alternative client)
            Intent(Intent.ACTION_VIEW, telegramUri).apply {
                setPackage("org.thunderdog.challegram")
            }
        }

        else -> {
            // No Telegram app installed, open in browser
            Intent(Intent.ACTION_VIEW, fallbackUri)
        }
    }
}
