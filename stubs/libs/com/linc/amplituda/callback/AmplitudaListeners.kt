// Stand-in for the Amplituda audio-waveform library: the listeners that receive a processAudio
// result or its error. See com.linc.amplituda.Amplituda.
package com.linc.amplituda.callback

import com.linc.amplituda.AmplitudaResult
import com.linc.amplituda.exceptions.AmplitudaException

fun interface AmplitudaSuccessListener<T> {
    fun onSuccess(result: AmplitudaResult<T>)
}

fun interface AmplitudaErrorListener {
    fun onError(e: AmplitudaException)
}
