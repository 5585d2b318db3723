/*
 * Reveals a string gradually: after a one-second pause, a coroutine walks its character boundaries
 * and grows a remembered prefix every 50 ms until the full text is shown.
 */
package com.quatarel.tellme.core.presentation.ui.component.animate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import java.text.BreakIterator
import java.text.StringCharacterIterator

import kotlinx.coroutines.delay

@Composable
private fun AnimatedText(text: String) {
    // A character instance breaks at user-perceived characters, so a symbol made of several code
    // units is never split.
    val breakIterator = remember(text) {
        java.text.BreakIterator.getCharacterInstance()
    }

    // texto parcial visible
    var visibleText by remember { mutableStateOf("") }

        // Keyed on text: a new text cancels the running reveal and starts again.
        LaunchedEffect(text) {
            delay(1000) // delay inicial

            val string = StringCharacterIterator(text)
            breakIterator.setText(string)

            // For "Hi" next() yields 1, 2, then DONE, giving prefixes "H" and "Hi".
            var index = breakIterator.next()
            while (index != BreakIterator.DONE) {
                visibleText = text.subSequence(0, index).toString()

                index = breakIterator.next()
                delay(50L)
            }
        }
    }
