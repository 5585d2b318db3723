/*
 * Small conversions for nav routes, nullable strings, digit checks and float rounding.
 */
package com.quatarel.tellme.core.presentation.util.extension

import android.net.Uri
import android.text.TextUtils

import com.quatarel.tellme.core.presentation.ui.route.CustomNavType
import com.quatarel.tellme.core.presentation.ui.route.GamificationModalRoute

import kotlin.math.pow
import kotlin.math.roundToInt

fun GamificationModalRoute.toEncodedRouteString(): String {
    // Encoding the JSON as a Uri component escapes characters such as '/', '?' and '{' so it can
    // sit inside a route.
    val jsonString = CustomNavType.jsonParser.encodeToString(GamificationModalRoute.serializer(), this)
    return Uri.encode(jsonString)
}

fun String?.isNull(): Boolean = this == null

fun String?.isNotNull(): Boolean = this != null

/**
 * TextUtils treats empty text as digits only, so this returns false for "".
 */
fun CharSequence.isNotDigitsOnly(): Boolean = !TextUtils.isDigitsOnly(this)

/**
 * For 3.14159 and 2 places, factor is 100, 314.159 rounds to 314 and dividing gives 3.14.
 */
fun Float.roundTo(decimalPlaces: Int): Float {
    val factor = 10.0.pow(decimalPlaces).toFloat()
    return (this * factor).roundToInt() / factor
}
