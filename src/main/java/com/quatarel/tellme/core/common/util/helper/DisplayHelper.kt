/*
 * Formats numbers with grouping separators through DecimalFormat. In an English locale 1234567.891
 * becomes "1,234,567.89", and the String overload throws on non-numeric text.
 */
package com.quatarel.tellme.core.common.util.helper

import java.text.DecimalFormat

fun thousandSeparator(value: String): String {
    val formatter = DecimalFormat("#,###,###.##")
    return formatter.format(value.toDouble())
}

fun thousandSeparator(value: Double): String {
    val formatter = DecimalFormat("#,###,###.##")
    return formatter.format(value)
}

fun thousandSeparator(value: Int): String {
    val formatter = DecimalFormat("#,###,###")
    return formatter.format(value)
}
