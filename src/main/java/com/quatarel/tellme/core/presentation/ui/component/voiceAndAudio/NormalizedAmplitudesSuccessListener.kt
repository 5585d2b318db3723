/*
 * Turns Amplituda's decoded amplitudes into exactly targetWaveCount bar heights and resumes a
 * waiting coroutine with them. Each value is first divided by the largest absolute amplitude. The
 * samples are then cut into targetWaveCount equal slices, and each slice keeps only its peak. Any
 * exception along the way resumes the coroutine with an empty list.
 */
package com.quatarel.tellme.core.presentation.ui.component.voiceAndAudio

import com.linc.amplituda.AmplitudaResult
import com.linc.amplituda.callback.AmplitudaSuccessListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.math.abs

internal class NormalizedAmplitudesSuccessListener<T>(
    private val targetWaveCount: Int,
    private val continuation: CancellableContinuation<List<Float>>
) : AmplitudaSuccessListener<T> {
    override fun onSuccess(result: AmplitudaResult<T>) {
        try {
            val intAmplitudes = result.amplitudesAsList()
            val floatAmplitudes = intAmplitudes.map { it.toFloat() }

            // When every sample is 0, the maximum is 0, so the else branch returns zeros and no
            // division by zero happens.
            val maxAmplitude = floatAmplitudes.map { abs(it) }.maxOrNull() ?: 1.0f
            val normalizedAmplitudes = if (maxAmplitude > 0) {
                floatAmplitudes.map { it / maxAmplitude }
            } else {
                floatAmplitudes.map { 0.0f }
            }

            // Split into targetWaveCount buckets and keep the peak of each one
            val reducedAmplitudes = mutableListOf<Float>()
            if (normalizedAmplitudes.isNotEmpty() && targetWaveCount > 0) {
                // Example: 10 samples and 4 waves give a step of 2.5, so the buckets cover indices
                // 0-1, 2-4, 5-6 and 7-9.
                val step = normalizedAmplitudes.size.toFloat() / targetWaveCount
                for (i in 0 until targetWaveCount) {
                    val startIndex = (i * step).toInt()
                    val endIndex = ((i + 1) * step).toInt().coerceAtMost(normalizedAmplitudes.size)
                    // With fewer samples than waves, the step drops below 1 and some buckets come
                    // out empty. Example: 2 samples and 4 waves give the buckets [], [0], [] and
                    // [1], so the result is 0, s0, 0, s1.
                    if (startIndex < endIndex) {
                        val segmentMax = normalizedAmplitudes.subList(startIndex, endIndex)
                            .map { abs(it) }
                            .maxOrNull() ?: 0.0f
                        reducedAmplitudes.add(segmentMax)
                    } else {
                        reducedAmplitudes.add(0.0f)
                    }
                }
            }

            // Makes the result length equal targetWaveCount, for example by filling it with zeros
            // when the input was empty.
            while (reducedAmplitudes.size < this.targetWaveCount) {
                reducedAmplitudes.add(0.0f)
            }
            if (reducedAmplitudes.size > this.targetWaveCount) {
                reducedAmplitudes.subList(this.targetWaveCount, reducedAmplitudes.size).clear()
            }

            if (continuation.isActive) {
                continuation.resume(reducedAmplitudes)
            }
        } catch (e: Exception) {
            // A failure while reading or reducing is treated the same way as the error listener
            // treats it: the coroutine gets an empty list.
            if (continuation.isActive) {
                continuation.resume(emptyList())
            }
        }
    }
}
