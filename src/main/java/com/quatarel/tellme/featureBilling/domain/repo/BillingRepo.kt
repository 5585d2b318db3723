/*
 * Defines the billing data contract: it lists coin packages and exchange options, buys a package,
 * verifies a purchase and buys an exchange, with each result wrapped in DataState.
 */
package com.quatarel.tellme.featureBilling.domain.repo

import android.content.Context

import com.quatarel.tellme.core.data.remote.dto.RewardCountDataDto
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureBilling.data.remote.ExchangeRequestBody
import com.quatarel.tellme.featureBilling.data.remote.dto.ExchangeDto
import com.quatarel.tellme.featureBilling.domain.model.PackagesItemModel
import com.quatarel.tellme.featureBilling.domain.model.PurchasePackageCoinItemModel
import com.google.gson.JsonObject

interface BillingRepo {
    suspend fun getPackageCoins(): DataState<List<PackagesItemModel>>
    /**
     * Needs a Context along with the package id, the same input that PaymentService.processPayment
     * asks for.
     */
    suspend fun purchasePackageCoin(
        id: String,
        context: Context
    ): DataState<PurchasePackageCoinItemModel>

    /**
     * Verification and exchange purchase both yield a RewardCountDataDto.
     */
    suspend fun verifyPurchase(body: JsonObject): DataState<RewardCountDataDto>
    suspend fun getExchange(): DataState<List<ExchangeDto>>
    suspend fun purchaseExchange(body: ExchangeRequestBody): DataState<RewardCountDataDto>
}
