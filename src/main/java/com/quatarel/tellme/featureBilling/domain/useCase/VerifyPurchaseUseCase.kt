/*
 * Sends a purchase verification JSON body to BillingRepo on the IO dispatcher and emits the
 * returned DataState once, with no Loading value before it.
 */
package com.quatarel.tellme.featureBilling.domain.useCase

import com.quatarel.tellme.core.data.remote.dto.RewardCountDataDto
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureBilling.domain.repo.BillingRepo
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class VerifyPurchaseUseCase constructor(
    private val repo: BillingRepo
) {
    fun execute(body: JsonObject): Flow<DataState<RewardCountDataDto>> = flow {
        // Each new collection of this cold flow calls the repository again.
        emit(repo.verifyPurchase(body))
    }.flowOn(Dispatchers.IO)
}
