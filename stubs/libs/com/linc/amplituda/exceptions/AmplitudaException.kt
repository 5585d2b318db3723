// Stand-in for the Amplituda audio-waveform library: a failed processAudio call. See
// com.linc.amplituda.Amplituda.
package com.linc.amplituda.exceptions

open class AmplitudaException(message: String, cause: Throwable? = null) : Exception(message, cause)
