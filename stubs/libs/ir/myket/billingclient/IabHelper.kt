// Stand-in for the Myket in-app billing client, which no registry serves: only the members the
// app calls. No store app can be reached here, so it answers unpaid: setup succeeds (the helper
// itself needs nothing), every purchase flow ends with "not paid" (billing unavailable) and no
// purchase, and consuming finds nothing owned. It never reports a successful purchase.
package ir.myket.billingclient

import android.app.Activity
import android.content.Context

class IabHelper(context: Context, base64PublicKey: String) {

    fun interface OnIabSetupFinishedListener {
        fun onIabSetupFinished(result: IabResult)
    }

    fun interface OnIabPurchaseFinishedListener {
        fun onIabPurchaseFinished(result: IabResult, info: Purchase?)
    }

    fun interface OnConsumeFinishedListener {
        fun onConsumeFinished(purchase: Purchase, result: IabResult)
    }

    fun startSetup(listener: OnIabSetupFinishedListener) {
        listener.onIabSetupFinished(IabResult(IabResult.OK, "Setup successful (stand-in, no store)"))
    }

    fun launchPurchaseFlow(act: Activity, sku: String, listener: OnIabPurchaseFinishedListener, extraData: String) {
        listener.onIabPurchaseFinished(IabResult(IabResult.BILLING_UNAVAILABLE, "No store on this device: $sku was not paid"), null)
    }

    fun consumeAsync(purchase: Purchase, listener: OnConsumeFinishedListener) {
        listener.onConsumeFinished(purchase, IabResult(IabResult.ITEM_NOT_OWNED, "Nothing was bought, so nothing can be consumed"))
    }
}
