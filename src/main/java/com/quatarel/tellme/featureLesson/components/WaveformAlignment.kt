/*
 * Enumerates three alignment choices, Top, Center and Bottom, with no logic.
 */
package com.quatarel.tellme.featureLesson.components

public enum class WaveformAlignment {
    Top,
    Center,
    Bottom
}
