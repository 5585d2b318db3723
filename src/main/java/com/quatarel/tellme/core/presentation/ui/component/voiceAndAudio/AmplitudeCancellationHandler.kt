/*
 * Callable taking a nullable throwable that ignores it and only writes a debug log naming the
 * audio file's absolute path.
 */
package com.quatarel.tellme.core.presentation.ui.component.voiceAndAudio

import android.util.Log
import java.io.File

class AmplitudeCancellationHandler(private val audioFile: File) : (Throwable?) -> Unit {
        override fun invoke(e: Throwable?) {
            Log.d(
                "AmplitudaCancellation",
                "Processing cancelled for ${audioFile.absolutePath}"
            )
        }
    }
