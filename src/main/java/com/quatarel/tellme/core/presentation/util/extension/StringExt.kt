/*
 * Script detection, digit checks and locale-aware digit grouping for strings.
 */
package com.quatarel.tellme.core.presentation.util.extension

import java.text.DecimalFormatSymbols
import java.util.Locale

// Arabic and Arabic Supplement blocks
fun String.isProbablyPersian(): Boolean =
    this.any { it in '\u0600'..'\u06FF' || it in '\u0750'..'\u077F' }


/**
 * True for an empty string; isDigit also accepts non-ASCII Unicode digits.
 */
fun String.containsOnlyDigits(): Boolean =
    this.all { it.isDigit() }

fun String.formatWithThousandSeparator(): String {
    val separator = DecimalFormatSymbols.getInstance(Locale.getDefault()).groupingSeparator
    val builder = StringBuilder()
    // Drops every non-digit, then reverses so groups of three count from the right.
    val digits = filter { it.isDigit() }.reversed()

    for (i in digits.indices) {
        builder.append(digits[i])
        // "1234567" reversed is "7654321", grouped "765,432,1", and reversed back to "1,234,567";
        // no separator follows the final digit.
        if ((i + 1) % 3 == 0 && i < digits.length - 1) {
            builder.append(separator)
        }
    }

    return builder.reverse().toString()
}
