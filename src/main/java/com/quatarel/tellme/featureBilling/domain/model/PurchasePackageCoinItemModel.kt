/*
 * Pairs a purchase result flag with the token returned alongside it.
 */
package com.quatarel.tellme.featureBilling.domain.model

data class PurchasePackageCoinItemModel(
    val result: Boolean,
    val token: String
)
