/*
 * Adapts Amplituda's integer progress into a float callback by dividing by 100, so 50 becomes 0.5;
 * operation kind, start and stop are ignored.
 */
package com.quatarel.tellme.core.presentation.ui.component.voiceAndAudio

import com.linc.amplituda.AmplitudaProgressListener
import com.linc.amplituda.ProgressOperation

class NormalizedProgressListener(private val onProgress: (Float) -> Unit) : AmplitudaProgressListener() {

    override fun onProgress(operation: ProgressOperation, progress: Int) {
        onProgress.invoke(progress / 100f)
    }

    override fun onStartProgress() {}

    override fun onStopProgress() {}

}
