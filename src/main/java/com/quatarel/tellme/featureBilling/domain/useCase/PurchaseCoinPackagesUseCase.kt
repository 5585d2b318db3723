/*
 * Wraps one coin-package purchase call to BillingRepo in a cold Flow that runs on the IO
 * dispatcher and emits the repository's DataState with no Loading value first.
 */
package com.quatarel.tellme.featureBilling.domain.useCase

import android.content.Context
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureBilling.domain.model.PurchasePackageCoinItemModel
import com.quatarel.tellme.featureBilling.domain.repo.BillingRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PurchaseCoinPackagesUseCase constructor(
    private val repo: BillingRepo
) {
    fun execute(
        id: String,
        context: Context
    ): Flow<DataState<PurchasePackageCoinItemModel>> = flow {
        // The package id and Context go straight to the repository, and nothing runs until the
        // flow is collected.
        val result = repo.purchasePackageCoin(id,context)
        emit(result)
    }.flowOn(Dispatchers.IO)


}
