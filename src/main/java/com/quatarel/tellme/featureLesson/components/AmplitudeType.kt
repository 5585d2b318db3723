/*
 * Enum of three amplitude kinds, Avg, Min and Max, in declaration order.
 */
package com.quatarel.tellme.featureLesson.components

enum class AmplitudeType {
    Avg,
    Min,
    Max
}
