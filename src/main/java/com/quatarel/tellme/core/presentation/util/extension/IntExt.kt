/*
 * Shortens numbers of 1000 or more to one decimal per thousands group.
 */
package com.quatarel.tellme.core.presentation.util.extension

import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow

fun Int.formatNumberCompact(): String {
    if (this < 1000) return "$this"
    val suffixes = arrayOf("", "", "", "", "")
    // For 1500, log10 gives 3.17, so magnitude is 1 and value is 1.5, formatted as "1.5".
    val magnitude = ((log10(this.toDouble())).toInt()) / 3
    val value = this / 10.0.pow(3 * magnitude)
    return DecimalFormat("#.#").format(value) + suffixes[magnitude]
}
