/*
 * Adds JSON, bearer-token, language and build headers to every request and handles a 401 by
 * retrying once with the refresh token. A fresh access token read from that reply is stored in
 * DataStoreUser, and the original request is resent with it. Other outcomes after a 401 send
 * NavigationEvent.NavigateToLogin through NavigationManager.
 */
package com.quatarel.tellme.core.data.util

import com.quatarel.tellme.core.data.dataStore.DataStoreTellMe
import com.quatarel.tellme.core.data.dataStore.DataStoreUser
import com.quatarel.tellme.core.presentation.base.NavigationEvent
import com.quatarel.tellme.core.presentation.base.NavigationManager
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject

class AuthAndHeaderInterceptor @Inject constructor(
    private val dataStoreTellMe: DataStoreTellMe,
    private val dataStoreUser: DataStoreUser,
    private val navigationManager: NavigationManager
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Missing stored values fall back to UNKNOWN for the language and to an empty string for
        // the tokens, so an absent access token still sends a bare Bearer header.
        val appLanguage = dataStoreTellMe.getString("app_language") ?: "UNKNOWN"
        val accessToken = dataStoreUser.getString("user_access_token") ?: ""
        val refreshToken = dataStoreUser.getString("user_refresh_token") ?: ""

        val request = chain.request()
            .newBuilder()
            .addHeader("Accept", "application/json; charset=utf-8")
            .addHeader("Content-Type", "application/json; charset=utf-8")
            .addHeader("Authorization", "Bearer $accessToken")
            .addHeader("App-Language", appLanguage)
            .addHeader("Flavor", "proMyket")
            .addHeader("Build", "release")
            .build()

        val response = chain.proceed(request)

        if (response.code == 401) {
            // The 401 response is closed before the chain is proceeded again, releasing its body
            // and connection.
            response.close()

            if (refreshToken.isNotBlank()) {
                // Retry with the refresh token to obtain a new access token
                val refreshRequest = request.newBuilder()
                    .removeHeader("Authorization")
                    .addHeader("Authorization", "Bearer $refreshToken")
                    .build()

                // The same request is resent with the refresh token in place of the access token.
                var refreshResponse = chain.proceed(refreshRequest)

                if (refreshResponse.isSuccessful) {
                    val refreshResponseBody = refreshResponse.body!!
                    val refreshContentType = refreshResponseBody.contentType()
                    // A response body can be read only once, so it is buffered into a string and
                    // the response is rebuilt with a new body from that string, leaving it
                    // readable for the caller.
                    val refreshBody = refreshResponseBody.string()
                    refreshResponse = refreshResponse.newBuilder()
                        .body(refreshBody.toResponseBody(refreshContentType))
                        .build()
                    // optString yields an empty string when access is absent, which falls through
                    // to the login navigation below.
                    val newAccessToken = JSONObject(refreshBody).optString("access")

                    if (!newAccessToken.isNullOrBlank()) {
                        dataStoreUser.setValue("user_access_token", newAccessToken)

                        val finalRequest = request.newBuilder()
                            .removeHeader("Authorization")
                            .addHeader("Authorization", "Bearer $newAccessToken")
                            .build()

                        return chain.proceed(finalRequest)
                    }
                }

                // Reached when the refresh fails or returns no access token; the refresh response
                // is returned as is.
                navigationManager.navigate(NavigationEvent.NavigateToLogin)
                return refreshResponse
            } else {
                navigationManager.navigate(NavigationEvent.NavigateToLogin)
            }
        }

        return response
    }
}
