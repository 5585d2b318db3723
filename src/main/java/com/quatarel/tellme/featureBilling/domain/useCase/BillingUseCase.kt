/*
 * Groups the five billing use cases into one holder that can be passed as a single argument.
 */
package com.quatarel.tellme.featureBilling.domain.useCase

data class BillingUseCase(
    val getCoinPackagesUseCase: GetCoinPackagesUseCase,
    val purchaseCoinPackagesUseCase: PurchaseCoinPackagesUseCase,
    val verifyPurchaseUseCase: VerifyPurchaseUseCase,
    val getExchangeUseCase: GetExchangeUseCase,
    val purchaseExchangeUseCase: PurchaseExchangeUseCase
)
