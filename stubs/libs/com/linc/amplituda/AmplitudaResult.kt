// Stand-in for the Amplituda audio-waveform library: the amplitudes computed for one audio
// source, and the pending output that hands them (or the error) to the listeners. See Amplituda.
package com.linc.amplituda

import com.linc.amplituda.callback.AmplitudaErrorListener
import com.linc.amplituda.callback.AmplitudaSuccessListener
import com.linc.amplituda.exceptions.AmplitudaException

class AmplitudaResult<T> internal constructor(private val amplitudes: List<Int>) {
    fun amplitudesAsList(): List<Int> = amplitudes
}

class AmplitudaOutput<T> internal constructor(private val result: AmplitudaResult<T>?, private val error: AmplitudaException?) {
    fun get(successListener: AmplitudaSuccessListener<T>, errorListener: AmplitudaErrorListener) {
        if (result != null) successListener.onSuccess(result) else errorListener.onError(error!!)
    }
}
