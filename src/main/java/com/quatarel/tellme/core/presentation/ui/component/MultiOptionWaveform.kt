/*
 * Fills the shared list with 11 random bar heights, then, when audio is playing, eases every bar
 * toward a fresh random height every 50 ms.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.delay
import kotlin.random.Random

public suspend fun MultiOptionWaveform(waveform: SnapshotStateList<Float>, isAudioPlay: Boolean) {
    val random = Random(System.currentTimeMillis())
    waveform.clear()
    // nextFloat() is in [0, 1), so each height lies in [0.15, 0.85).
    repeat(11) { waveform.add(0.15f + (random.nextFloat() * 0.7f)) }
    if (isAudioPlay) {
        while (true) {
            delay(50L)
            // Blend each bar toward a new random height
            val list = waveform
            for (index in 0..<list.size) {
                val current = list[index]
                var index2 = index
                // A 60/40 mix of two heights in range stays in range; for example, 0.8 with a draw
                // of 0 gives 0.48 + 0.06 = 0.54.
                list[index2] = (current * 0.6f) + ((0.15f + (random.nextFloat() * 0.7f)) * 0.4f)
            }
            if (!isAudioPlay) {
                return
            }
        }
    }
}
