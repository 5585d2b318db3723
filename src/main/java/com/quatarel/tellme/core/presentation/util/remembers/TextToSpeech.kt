/*
 * Creates an Android TextToSpeech engine for the current Context and exposes it through Compose
 * state, which holds null until the effect first runs. When the Context changes, a new engine
 * replaces the old one in the state, and the old one is stopped and shut down when the effect is
 * disposed.
 */
package com.quatarel.tellme.core.presentation.util.remembers

import android.speech.tts.TextToSpeech
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import java.util.Locale

@Composable
fun rememberTextToSpeech(): MutableState<TextToSpeech?> {
    val context = LocalContext.current
    val textToSpeech = remember {
        mutableStateOf<TextToSpeech?>(null)
    }

    DisposableEffect(context) {
        val speech = TextToSpeech(context) { status ->
            if (status == TextToSpeech.SUCCESS) {
                // Reads the engine from the state set below rather than from speech, so the
                // language is applied only if that assignment has already happened when the init
                // callback fires.
                textToSpeech.value?.language = Locale.US
            }
        }

        textToSpeech.value = speech

        onDispose {
            speech.stop()
            speech.shutdown()
        }
    }

    return textToSpeech
}
