/*
 * Holds shared constants: backend base URLs, a fake-repo delay, the database version and negative
 * error codes that cannot collide with HTTP status codes.
 */
package com.quatarel.tellme.core.data.util

object DataConstant {
    const val RETROFIT_BASE_URL_PRO = "https://api.backend.example/"
    const val RETROFIT_BASE_URL_DEV = "https://dev-api.backend.example/"
    const val FAKE_REPO_DELAY = 1_500L
    const val DB_VERSION = 1
    const val ERROR_CODE_UNKNOWN = -1000
    const val ERROR_CODE_NO_INTERNET = -1001
    const val ERROR_CODE_UNAUTHORIZED = -1002
    const val ERROR_CODE_FORCE_UPDATE = -1003
    const val ERROR_CODE_SERVICE_UNAVAILABLE = -1004
}
