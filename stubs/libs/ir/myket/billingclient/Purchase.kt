// Stand-in for the Myket in-app billing client: a purchase record (see IabHelper, which never
// makes one, since nothing can be paid here).
package ir.myket.billingclient

class Purchase(val token: String)
