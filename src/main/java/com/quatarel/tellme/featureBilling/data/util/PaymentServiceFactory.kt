/*
 * Returns a new PaymentImpl as the PaymentService on every call.
 */
package com.quatarel.tellme.featureBilling.data.util

import com.quatarel.tellme.PaymentImpl

object PaymentServiceFactory {
    fun createPaymentService(): PaymentService {
        return PaymentImpl()
    }
}
