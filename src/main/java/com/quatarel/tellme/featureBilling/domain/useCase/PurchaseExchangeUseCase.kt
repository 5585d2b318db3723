/*
 * Runs an exchange request against BillingRepo on the IO dispatcher, so a collector sees Loading
 * and then the DataState that the repository returns.
 */
package com.quatarel.tellme.featureBilling.domain.useCase

import com.quatarel.tellme.core.data.remote.dto.RewardCountDataDto
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureBilling.data.remote.ExchangeRequestBody
import com.quatarel.tellme.featureBilling.domain.repo.BillingRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PurchaseExchangeUseCase constructor(private val repo: BillingRepo) {
    fun execute(body: ExchangeRequestBody): Flow<DataState<RewardCountDataDto>> = flow {
        // Loading is emitted before the suspending repository call so a collector can show
        // progress while that call runs.
        emit(DataState.Loading)
        val result = repo.purchaseExchange(body)
        emit(result)
    }.flowOn(Dispatchers.IO)
}
