/*
 * Connects Amplituda's error callback to a suspended coroutine that is waiting for a list of
 * amplitude floats.
 */
package com.quatarel.tellme.core.presentation.ui.component.voiceAndAudio

import com.linc.amplituda.callback.AmplitudaErrorListener
import com.linc.amplituda.exceptions.AmplitudaException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class NormalizedAmplitudesErrorListener(
    private val continuation: CancellableContinuation<List<Float>>
) : AmplitudaErrorListener {
    override fun onError(e: AmplitudaException) {
        // Reports failure as an empty list, not as an exception. The isActive check keeps a
        // cancelled or already resumed continuation from being resumed again.
        if (continuation.isActive) {
            continuation.resume(emptyList())
        }
    }
}
