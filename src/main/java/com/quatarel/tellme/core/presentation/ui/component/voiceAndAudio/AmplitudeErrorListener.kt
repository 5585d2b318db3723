/*
 * Turns Amplituda decoding errors into exceptional resumption of a suspended coroutine that
 * expects a list of floats. Each error is first logged with the time elapsed since startTime. An
 * AmplitudaIOException is passed through unchanged, and any other Amplituda error is wrapped in an
 * IOException naming the file.
 */
package com.quatarel.tellme.core.presentation.ui.component.voiceAndAudio

import android.util.Log
import com.linc.amplituda.callback.AmplitudaErrorListener
import com.linc.amplituda.exceptions.AmplitudaException
import com.linc.amplituda.exceptions.io.AmplitudaIOException
import java.io.File
import java.io.IOException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class AmplitudeErrorListener(
    private val startTime: Long,
    private val audioFile: File,
    private val continuation: CancellableContinuation<List<Float>>
) : AmplitudaErrorListener {

    override fun onError(e: AmplitudaException) {
        // Elapsed time is wall-clock milliseconds: startTime 1000 with a current time of 1250 logs
        // 250 ms.
        Log.e(
            "AmplitudaPerf",
            "Amplituda processing failed in ${System.currentTimeMillis() - startTime} ms for ${audioFile.absolutePath}: ${e.message}",
            e
        )

        when (e) {
            is AmplitudaIOException -> {
                continuation.resumeWithException(e)
            }
            else -> {
                // The original exception is kept as the cause, so its message and stack trace
                // survive the wrapping.
                continuation.resumeWithException(
                    IOException("Unknown Amplituda error processing ${audioFile.name}", e)
                )
            }
        }
    }
}
