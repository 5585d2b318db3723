/*
 * Gson envelope that wraps any remote payload of type T with a status code and optional error
 * text.
 */
package com.quatarel.tellme.core.data.remote.dto

import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(
    @SerializedName("status_code")
    val statusCode: Int,
    @SerializedName("data")
    val data: T?,
    @SerializedName("error_message")
    val errorMessage: String?
)
