/*
 * Lists the events the billing shop screen can raise: start, bottom sheet dismissal, back, and two
 * kinds of purchase.
 */
package com.quatarel.tellme.featureBilling.presentation.shop

import android.content.Context
import com.quatarel.tellme.core.presentation.base.BaseEvent
import com.quatarel.tellme.featureBilling.data.remote.ExchangeRequestBody
import com.quatarel.tellme.featureBilling.domain.model.PackagesItemModel

sealed class BillingEvent : BaseEvent() {
    data object OnStart : BillingEvent()
    data object BottomSheetDismiss : BillingEvent()
    data object OnBackClick : BillingEvent()
    /**
     * Unlike OnPurchaseDiamondAndHeart, this event carries a Context instead of a prebuilt request
     * body.
     */
    data class OnPurchase(
        val item: PackagesItemModel,
        val context: Context
    ) : BillingEvent()


    /**
     * Pairs the chosen package with a ready ExchangeRequestBody, which is the input that
     * PurchaseExchangeUseCase takes.
     */
    data class OnPurchaseDiamondAndHeart(
        val item: PackagesItemModel,
        val body: ExchangeRequestBody
    ): BillingEvent()
}
