/*
 * Runs one in-app purchase through the Myket billing client as three nested asynchronous steps:
 * set up the helper, launch the purchase flow, then consume the bought purchase. Each step starts
 * only from the previous step's success callback. The caller learns the outcome only through
 * onComplete, which gets true with the purchase token after consumption succeeds, or false with an
 * empty string if setup, purchase or consumption fails.
 */
package com.quatarel.tellme

import android.content.Context
import androidx.activity.ComponentActivity
import com.quatarel.tellme.featureBilling.data.util.PaymentService
import ir.myket.billingclient.IabHelper

class PaymentImpl : PaymentService {
    override fun processPayment(
        context: Context,
        price: String,
        onComplete: (Boolean, String) -> Unit
    ) {
        // Initialize IabHelper
        val useCases = IabHelper(
            context, "YOUR_MYKET_PUBLIC_KEY"
        ) // Replace with your key
        useCases.startSetup { result ->
            println("setupResult")
            if (result.isSuccess) {
                // Launch purchase flow
                useCases.launchPurchaseFlow(
                    context as ComponentActivity,
                    price,
                    { purchaseResult, purchase ->
                        // Handle purchase result
                        if (purchaseResult.isSuccess && purchase != null) {
                            // Consume the purchase
                            useCases.consumeAsync(purchase) { _, consumeResult ->
                                if (consumeResult.isSuccess) {
                                    // The token reaches the caller only after consumption has
                                    // succeeded, never for a purchase that is bought but not yet
                                    // consumed.
                                    onComplete(true, purchase.token)
                                } else {
                                    // Consume failed
                                    onComplete(false, "")
                                }
                            }
                        } else {
                            // Purchase failed
                            onComplete(false, "")
                        }
                    },
                    "PAYLOAD"
                )
            } else {
                // Setup failed
                onComplete(false, "")
            }
        }
    }
}
