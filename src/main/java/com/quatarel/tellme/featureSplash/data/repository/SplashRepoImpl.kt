/*
 * Reports device details to a remote splash endpoint and fetches splash data through SplashApi,
 * wrapping each request in the inherited ResponseHandler call, which returns a DataState.
 * getSplash converts a successful body into the domain model. createSplash first gathers device
 * facts and the Firebase token from the top-level helpers below, then posts them and reduces
 * success to Unit. Error and Loading results from either request are returned as they are.
 */
package com.quatarel.tellme.featureSplash.data.repository

import android.content.Context
import android.os.Build
import android.provider.Settings

import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.data.util.ResponseHandler
import com.quatarel.tellme.featureSplash.data.remote.SplashApi
import com.quatarel.tellme.featureSplash.domain.model.GetSplashDataModel
import com.quatarel.tellme.featureSplash.domain.model.SplashInputSchemaModel
import com.quatarel.tellme.featureSplash.domain.repository.SplashRepo

import com.google.firebase.messaging.FirebaseMessaging

import java.util.Locale
import java.util.TimeZone

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SplashRepoImpl(
    private val api: SplashApi,
    private val app: App
) : ResponseHandler(), SplashRepo {
    override suspend fun getSplash(appVersion: String): DataState<GetSplashDataModel> {
        return when (val response = this.call { api.getSplash(appVersion) }) {
            is DataState.Error -> {
                response
            }

            is DataState.Loading -> {
                response
            }

            is DataState.Success -> {
                // Success is expected to carry non-null data; a null body throws
                // NullPointerException here instead of becoming an Error.
                DataState.Success(response.data!!.toGetSplashDataModel())
            }
        }
    }


    override suspend fun createSplash():DataState<Unit>{
        // getFCMToken suspends, so this request waits for the Firebase token task; a failed token
        // request sends fcm_token as null. sdk is the API level as text, e.g. "34".
        val splashModel = SplashInputSchemaModel(
            agent_id = 1,
            agent_type = getFlavor(),
            platform = "Android",
            app_version = getAppVersionName(),
            android_id = getAndroidId(app),
            manufacturer = getDeviceManufacturer(),
            model = getDeviceModel(),
            language = getOSLanguage(),
            sdk = getSdkVersion().toString(),
            appstore = getAppStore(),
            fcm_token = getFCMToken(),
            time_zone = getCurrentTimeZone()
        )
        return when (val response = this.call { api.createSplash(splashModel) }) {
            is DataState.Error -> {
                response
            }

            is DataState.Loading -> {
                response
            }

            is DataState.Success -> {
                // The response body is dropped, so callers learn only that the request succeeded.
                DataState.Success(Unit)
            }
        }
    }
}

fun getAndroidId(context: Context): String {
    // Reads the device's ANDROID_ID from secure settings through the Context passed in, which is
    // the App instance.
    return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}

fun getOSLanguage(): String {
    // Gives only the language code, e.g. "en", without the region.
    return Locale.getDefault().language
}

fun getDeviceManufacturer(): String {
    return Build.MANUFACTURER
}

fun getSdkVersion(): Int {
    return Build.VERSION.SDK_INT
}

/**
 * This helper, getAppVersionName and getAppStore return fixed text, not values read from the
 * build.
 */
fun getFlavor(): String {
    return "proMyket"
}

fun getAppVersionName(): String {
    return "1.0.5-pro"
}

fun getAppStore(): String {
    return "myket"
}

fun getDeviceModel(): String {
    return Build.MODEL
}

fun getCurrentTimeZone(): String {
    // Gives the zone ID, such as "Europe/Berlin", rather than an offset.
    return TimeZone.getDefault().id
}

// Waits for the Firebase token request; yields null when the request fails.
suspend fun getFCMToken(): String? {
    var fcmToken: String? = null
    // The listener resumes on both success and failure, so the coroutine is released once the task
    // completes. It stores fcmToken before resuming, so the return below sees the stored value.
    suspendCoroutine<Unit> { continuation ->
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                fcmToken = task.result
            }
            continuation.resume(Unit)
        }
    }
    return fcmToken
}
