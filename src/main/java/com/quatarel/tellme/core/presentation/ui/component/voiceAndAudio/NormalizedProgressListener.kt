/*
 * Turns Amplituda's percent progress into a fraction from 0 to 1 for a callback, and ignores the
 * start and stop events.
 */
package com.quatarel.tellme.core.presentation.ui.component.voiceAndAudio

import com.linc.amplituda.AmplitudaProgressListener
import com.linc.amplituda.ProgressOperation

class NormalizedProgressListener internal constructor(private val progressCallback: (Float) -> Unit) :
    AmplitudaProgressListener() {
    override fun onStartProgress() {}
    override fun onProgress(operation: ProgressOperation, progress: Int) {
        // Example: 45 becomes 0.45. The operation type is dropped.
        progressCallback(progress / 100f)
    }

    override fun onStopProgress() {}
}
