/*
 * Declares a payment step that reports its outcome through onComplete as a success flag plus a
 * token.
 */
package com.quatarel.tellme.featureBilling.data.util

import android.content.Context

interface PaymentService {
    fun processPayment(
        context: Context,
        price: String,
        onComplete: (success: Boolean, token: String) -> Unit
    )
}
