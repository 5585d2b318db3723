/*
 * Draws a circular outline for Compose in which each wave keeps a flat base radius for its first
 * half and rises in a half-sine bump over its second half. waveAmplitude splits the inscribed
 * radius between the base and the bump height, and phase rotates the outline. equals and hashCode
 * compare all three parameters.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sign
import kotlin.math.sin

class IsolatedWaveShape(
    private val waveFrequency: Int = 4,
    private val waveAmplitude: Float = 1f, // Значение от 0 до 1
    private val phase: Float = 0f
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path()
        val centerX = size.width / 2
        val centerY = size.height / 2
        // For a 100x100 size with waveAmplitude 0.25, the base is 37.5 and the bump height is
        // 12.5, so each peak reaches 50.
        val baseRadius = min(centerX, centerY) * (1f - waveAmplitude)
        val amplitude = min(centerX, centerY) * waveAmplitude
        val waveLength = 2 * PI.toFloat() / waveFrequency
        val pulseLength = waveLength / 2
        // Up to frequency 10 this gives 3600 segments, and above that 360 per wave.
        val steps = maxOf(360 * waveFrequency, 3600)

        for (i in 0..steps) {
            val angle = 2 * PI.toFloat() * i / steps
            val rotatedAngle = angle + phase

            // Subtracting phase gives back the unrotated angle, so bumps are placed on the shape
            // and then rotated together with it.
            val positionInWave = (rotatedAngle - phase) % waveLength
            // Bring the remainder to the sign of the wave length (floor modulo)
            val normalizedPosition =
                if (positionInWave != 0f && sign(positionInWave) != sign(waveLength)) positionInWave + waveLength else positionInWave

            // The pulse occupies the second half of each wave
            val radius = if (normalizedPosition >= pulseLength) {
                val pulsePosition = (normalizedPosition - pulseLength) / pulseLength
                // At frequency 4 each wave spans 90 degrees, so a bump runs from 45 to 90 degrees
                // and peaks at 67.5.
                baseRadius + amplitude * sin(pulsePosition * PI.toFloat())
            } else {
                baseRadius
            }

            val x = centerX + cos(rotatedAngle) * radius
            val y = centerY + sin(rotatedAngle) * radius

            // The loop includes steps, so the last point sits at a full turn and lands on the
            // first point.
            if (i == 0) {
                path.moveTo(x, y)
            } else {
                path.lineTo(x, y)
            }
        }

        path.close()
        return Outline.Generic(path)
    }

    /**
     * Instances built with the same frequency, amplitude and phase compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return waveFrequency == (other as IsolatedWaveShape).waveFrequency &&
                waveAmplitude == other.waveAmplitude &&
                phase == other.phase
    }

    override fun hashCode(): Int {
        return (waveFrequency.hashCode() * 64 + waveAmplitude.hashCode()) * 64 + phase.hashCode()
    }
}
