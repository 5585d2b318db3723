/*
 * Form input checks for a mobile number, an e-mail address and password confirmation; each returns
 * false on bad input instead of throwing.
 */
package com.quatarel.tellme.core.common.util.helper

fun isValidMobileNumber(mobileNumber: String): Boolean {
    // Only the length of 11 and a leading "09" are checked; the remaining characters are not
    // inspected.
    if (mobileNumber.length == 11) {
        val firstTwo = mobileNumber.substring(0, 2)
        return firstTwo == "09"
    }
    return false
}

fun isValidEmail(email: String): Boolean {
    val expression = "^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$"
    val pattern = Regex(expression)

    return email.matches(pattern)
}

fun isPasswordsMatch(pass: String, confirm: String): Boolean {
    if (pass.length == 0 || confirm.length == 0) return false
    return pass == confirm
}
