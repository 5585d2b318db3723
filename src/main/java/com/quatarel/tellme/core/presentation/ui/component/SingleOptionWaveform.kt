/*
 * Seeds the list with 7 random bar heights, then, when audio is playing, nudges each bar toward a
 * fresh random height every 20 ms.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.delay
import kotlin.random.Random

public suspend fun SingleOptionWaveform(waveform: SnapshotStateList<Float>, isAudioPlay: Boolean) {
    val random = Random(System.currentTimeMillis())
    // Clearing first means the list holds exactly 7 entries afterwards, whatever it held before.
    waveform.clear()
    repeat(7) { waveform.add(0.15f + (random.nextFloat() * 0.7f)) }
    if (isAudioPlay) {
        while (true) {
            delay(20L)
            // Blend each bar toward a new random height
            val list = waveform
            for (index in 0..<list.size) {
                val current = list[index]
                var index2 = index
                // Keeping 85% of the old height gives smooth motion, and heights stay in [0.15,
                // 0.85); for example, 0.8 with a draw of 0 gives 0.68 + 0.0225 = 0.7025.
                list[index2] = (current * 0.85f) + ((0.15f + (random.nextFloat() * 0.7f)) * 0.15f)
            }
            if (!isAudioPlay) {
                return
            }
        }
    }
}
