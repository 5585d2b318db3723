/*
 * Drives an anonymous ResponseHandler with hand-made Retrofit responses and checks the DataState
 * each one yields. Success unwraps the envelope's data, and 4xx keeps the body's code and message
 * except for 422. 5xx and unreadable bodies get local codes, and a thrown IOException gets a
 * connectivity code.
 */
package com.quatarel.tellme.core.data.util

import com.quatarel.tellme.core.data.remote.dto.BaseResponse
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import java.io.IOException

/** The error mapping every repository call goes through: the codes and messages the screens branch on. */
@RunWith(RobolectricTestRunner::class)
class ResponseHandlerTest {

    /**
     * An empty subclass, so only the inherited call logic is tested.
     */
    private val handler = object : ResponseHandler() {}

    /**
     * Wraps the raw body in an error Response with a JSON media type, so each case tests how the
     * handler parses that body.
     */
    private fun errorOf(httpCode: Int, body: String): DataState<Any?> = runBlocking {
        handler.call<Any> { Response.error(httpCode, body.toResponseBody("application/json".toMediaType())) }
    }

    @Test
    fun successGivesTheEnvelopesData() = runBlocking {
        val state = handler.call { Response.success(BaseResponse(200, "payload", null)) }
        assertEquals("payload", (state as DataState.Success).data)
    }

    @Test
    fun clientErrorsKeepTheServersCodeAndMessageExcept422() {
        val short = errorOf(400, """{"status_code":400,"error_message":"Not enough coins"}""") as DataState.Error
        assertEquals(400, short.code)
        assertEquals("Not enough coins", short.message)

        val invalid = errorOf(422, """{"status_code":422,"error_message":"raw validation text"}""") as DataState.Error
        assertEquals(422, invalid.code)
        // For 422 the server's text is replaced. The test checks only that the new message differs
        // and isn't blank.
        assertTrue(invalid.message != "raw validation text" && invalid.message.isNotBlank())
    }

    @Test
    fun serverAndUnreadableErrorsMapToLocalCodes() {
        val down = errorOf(500, """{"status_code":503,"error_message":"boom"}""") as DataState.Error
        // The body's own status_code of 503 is not what comes back: this 500 yields the local
        // service-unavailable code.
        assertEquals(DataConstant.ERROR_CODE_SERVICE_UNAVAILABLE, down.code)

        val garbled = errorOf(502, "<html>Bad gateway</html>") as DataState.Error
        assertEquals(DataConstant.ERROR_CODE_UNKNOWN, garbled.code)
    }

    @Test
    fun transportFailureIsReportedAsNoInternetOrUnavailable() = runBlocking {
        val state = handler.call<Any> { throw IOException("connection reset") } as DataState.Error
        // Either code is accepted, so the test doesn't depend on how the handler tells being
        // offline from the server being unreachable.
        assertTrue(state.code == DataConstant.ERROR_CODE_NO_INTERNET || state.code == DataConstant.ERROR_CODE_SERVICE_UNAVAILABLE)
    }
}
