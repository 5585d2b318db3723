// Stand-in for the Myket in-app billing client: the outcome of a billing call (see IabHelper).
package ir.myket.billingclient

class IabResult(val response: Int, val message: String) {
    val isSuccess: Boolean get() = response == OK

    override fun toString() = "IabResult: $message (response $response)"

    companion object {
        const val OK = 0
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_NOT_OWNED = 8
    }
}
