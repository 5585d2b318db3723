/*
 * Small global helpers that read device state, mostly through the App.instance singleton:
 * connectivity, installed packages, granted permissions, the secure Android ID, the current time
 * in seconds and string resources. Each function stands alone and keeps no state, so they can be
 * called in any order.
 */
package com.quatarel.tellme.core.common.util.helper

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.util.Log

import androidx.core.content.ContextCompat

import com.quatarel.tellme.core.common.App

@Suppress("DEPRECATION")
fun isNetworkAvailable(): Boolean {
    val application = App.instance
    val cm = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network, or no readable capabilities for it, this returns false. Otherwise
    // only the four transports below count as available, and any other transport gives false.
    val nw = cm.activeNetwork ?: return false
    val actNw = cm.getNetworkCapabilities(nw) ?: return false
    return when {
        actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
        actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
        actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
        actNw.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
        else -> false
    }
}

fun isAppAvailable(appPackageName: String, context: Context): Boolean {
    val pm = context.applicationContext.packageManager
    // Presence is tested by requesting package info and treating NameNotFoundException as not
    // installed. API 33 and above use the PackageInfoFlags overload, older releases the int-flags
    // one.
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pm.getPackageInfo(
                appPackageName,
                PackageManager.PackageInfoFlags.of(0),
            )
        } else {
            pm.getPackageInfo(appPackageName, 0)
        }
    } catch (e: PackageManager.NameNotFoundException) {
        return false
    }
    return true
}

fun hasPermission(permission: String): Boolean = ContextCompat.checkSelfPermission(
    App.instance,
    permission
) == PackageManager.PERMISSION_GRANTED

fun getAndroidID(): String = Settings.Secure.getString(
    App.instance.contentResolver,
    Settings.Secure.ANDROID_ID
)

/**
 * Whole seconds since the Unix epoch, because integer division drops the milliseconds:
 * 1700000000999 becomes 1700000000.
 */
fun getCurrentTS(): Long = System.currentTimeMillis() / 1000

/**
 * amount is always passed as the single format argument, so a format specifier in the resource
 * receives null when it is omitted.
 */
fun getString(stringId: Int, amount: Any? = null): String {
    return App.instance.getString(stringId, amount)
}

fun releaseLog(any: Any?) {
    Log.d("RELEASE_LOGGER", any.toString())
}

fun isDevMode() = isDevFlavor()
fun isProMode() = isProFlavor()
fun isDevFlavor() = false
fun isProFlavor() = true

fun log(any: Any?) {
}
