// Stand-in for the Amplituda audio-waveform library: progress reports of one processAudio call
// (start, percent per stage, stop). See Amplituda.
package com.linc.amplituda

enum class ProgressOperation { DOWNLOADING, DECODING, PROCESSING }

abstract class AmplitudaProgressListener {
    open fun onStartProgress() {}
    abstract fun onProgress(operation: ProgressOperation, progress: Int)
    open fun onStopProgress() {}
}
