/*
 * Runs a Retrofit request and turns its outcome into a DataState. A success yields the body's
 * data, an error body is parsed into a code and a message, and exceptions become local error codes
 * from DataConstant. Repositories extend this class, wrap each API method in call and handle the
 * result in their own when.
 */
package com.quatarel.tellme.core.data.util

import android.util.Log
import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.common.util.helper.isDevMode
import com.quatarel.tellme.core.common.util.helper.isNetworkAvailable
import com.quatarel.tellme.core.data.remote.dto.BaseResponse
import com.quatarel.tellme.core.data.util.DataConstant.ERROR_CODE_NO_INTERNET
import com.quatarel.tellme.core.data.util.DataConstant.ERROR_CODE_SERVICE_UNAVAILABLE
import com.quatarel.tellme.core.data.util.DataConstant.ERROR_CODE_UNKNOWN
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import org.json.JSONObject
import retrofit2.Response

abstract class ResponseHandler {

    @Suppress("UNCHECKED_CAST")
    suspend fun <T> call(
        request: suspend () -> Response<BaseResponse<T>>
    ): DataState<T?> {
        @Suppress("TooGenericExceptionCaught")
        return try {
            val response = request()
            Log.e("response", "responsecall : $response")
            if (response.isSuccessful) {
                // The body or its data may be null, which is why the result type is T?.
                DataState.Success(response.body()?.data)
            } else {
                // The error body must be JSON with status_code and error_message; a missing key or
                // an unparseable body throws and ends in the generic Exception branch as
                // ERROR_CODE_UNKNOWN.
                val errorBody = response.errorBody()!!.string()
                val baseResponse = JSONObject(errorBody).run {
                    BaseResponse<Nothing>(
                        statusCode = getInt("status_code"),
                        data = null,
                        errorMessage = getString("error_message"),
                    )
                }
                val statusCode = baseResponse.statusCode
                val message = baseResponse.errorMessage!!
                // In dev mode the server's code and message are returned unchanged.
                if (isDevMode()) {
                    DataState.Error(code = statusCode, message = message)
                } else {
                    // The status code comes from the JSON body, not from the HTTP response. For
                    // example, 404 keeps the server message, 422 gets a generic message, 503
                    // becomes ERROR_CODE_SERVICE_UNAVAILABLE and 302 becomes ERROR_CODE_UNKNOWN.
                    when (statusCode) {
                        // Client errors keep the server message, except 422
                        in 400..499 -> if (statusCode == 422) {
                            DataState.Error(
                                code = statusCode,
                                message = getString(R.string.common_error_message_something_went_wrong)
                            )
                        } else {
                            DataState.Error(code = statusCode, message = message)
                        }

                        in 500..599 -> DataState.Error(
                            code = ERROR_CODE_SERVICE_UNAVAILABLE,
                            message = getString(R.string.common_error_message_server_unavailable)
                        )

                        else -> DataState.Error(
                            code = ERROR_CODE_UNKNOWN,
                            message = getString(R.string.common_error_message_unknown)
                        )
                    }
                }
            }
        } catch (e: IOException) {
            // An IOException is attributed to the server when the device has a connection and to
            // missing internet otherwise.
            if (isNetworkAvailable()) {
                DataState.Error(
                    code = ERROR_CODE_SERVICE_UNAVAILABLE,
                    message = getString(R.string.common_error_message_server_unavailable)
                )
            } else {
                DataState.Error(
                    code = ERROR_CODE_NO_INTERNET,
                    message = getString(R.string.common_error_message_no_internet)
                )
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation propagates instead of being
            // reported as an error, which is why this catch must come before the one for
            // Exception.
            throw e
        } catch (e: Exception) {
            if (isDevMode()) {
                Log.i("okhttp", "ExceptionMessage : ${e.message}")
            }
            DataState.Error(
                code = ERROR_CODE_UNKNOWN,
                message = getString(R.string.common_error_message_unknown)
            )
        }
    }
}
