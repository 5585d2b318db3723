// Stand-in for the Amplituda audio-waveform library: the audio could not be found or read. See
// com.linc.amplituda.Amplituda.
package com.linc.amplituda.exceptions.io

import com.linc.amplituda.exceptions.AmplitudaException

class AmplitudaIOException(message: String, cause: Throwable? = null) : AmplitudaException(message, cause)
