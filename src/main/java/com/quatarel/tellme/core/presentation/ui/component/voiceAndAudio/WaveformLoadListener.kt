/*
 * Turns an Amplituda result into exactly targetWaveCount waveform bars and resumes a waiting
 * coroutine with them. Samples are divided by their largest absolute value and split into roughly
 * equal buckets. Each bar is its bucket's mean magnitude, so every bar lies between 0 and 1.
 */
package com.quatarel.tellme.core.presentation.ui.component.voiceAndAudio

import android.util.Log
import com.linc.amplituda.AmplitudaResult
import com.linc.amplituda.callback.AmplitudaSuccessListener
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlinx.coroutines.CancellableContinuation

internal class WaveformLoadListener<T>(
    private val targetWaveCount: Int,
    private val startTime: Long,
    private val continuation: CancellableContinuation<List<Float>>
): AmplitudaSuccessListener<T> {
    override fun onSuccess(result: AmplitudaResult<T>) {
        val originalAmplitudes = result.amplitudesAsList().map { it.toFloat() }
        Log.d("AmplitudaResult", "Original amplitudes size: ${originalAmplitudes.size}")
        // An empty sample list gives null, so the 1.0f fallback is used; an all-zero clip has a
        // maximum of 0 and maps to zeros instead of dividing by zero.
        val maxAmplitude = originalAmplitudes.maxOfOrNull { abs(it) } ?: 1.0f
        val normalizedAmplitudes = if (maxAmplitude > 0) originalAmplitudes.map { it / maxAmplitude }
        else originalAmplitudes.map { 0.0f }

        val processedAmplitudes = mutableListOf<Float>()

        if (normalizedAmplitudes.isNotEmpty() && targetWaveCount > 0) {
            // A fractional bucket size spreads the samples evenly: 1000 samples into 50 bars gives
            // 20.0, so bar i covers indices 20i until 20i+20.
            val bucketSizeFloat = normalizedAmplitudes.size.toFloat() / targetWaveCount

            // Each bar is the mean absolute amplitude of its bucket of samples
            for (i in 0 until targetWaveCount) {
                val start = (i * bucketSizeFloat).toInt()
                val end = ((i + 1) * bucketSizeFloat).toInt().coerceAtMost(normalizedAmplitudes.size)

                // With fewer samples than bars, say 30 into 50 (bucket size 0.6), bar 0 gets start
                // 0 and end 0, so it becomes 0.0f.
                if (start < end) {
                    val bucket = normalizedAmplitudes.subList(start, end)

                    val averageAmplitude = bucket.map { abs(it) }.average().toFloat()
                    processedAmplitudes.add(averageAmplitude)
                } else {
                    processedAmplitudes.add(0.0f)
                }
            }
        }

        // Pads with zeros when there were no samples, so the caller still receives targetWaveCount
        // bars.
        while (processedAmplitudes.size < targetWaveCount) {
            processedAmplitudes.add(0.0f)
        }
        val finalResult = if (processedAmplitudes.size > targetWaveCount) {
            processedAmplitudes.subList(0, targetWaveCount)
        } else {
            processedAmplitudes
        }

        Log.d("AmplitudaPerf", "Amplituda processing finished in ${System.currentTimeMillis() - startTime} ms. Final waveform bars count: ${finalResult.size}")
        // Resumes the suspended caller with the bars; a continuation may be resumed only once, so
        // this must run at most once per listener.
        continuation.resume(finalResult)
    }
}
