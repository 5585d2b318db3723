/*
 * Turns the coin-package repository call into a cold Flow that reports Loading first.
 */
package com.quatarel.tellme.featureBilling.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureBilling.domain.model.PackagesItemModel
import com.quatarel.tellme.featureBilling.domain.repo.BillingRepo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetCoinPackagesUseCase(private val repo: BillingRepo) {
    /**
     * Each collection emits Loading and then the repository's DataState. Because of flowOn, the
     * repository call runs on the IO dispatcher while the collector keeps its own context.
     */
    fun execute(): Flow<DataState<List<PackagesItemModel>>> = flow {
        emit(DataState.Loading)
        emit(repo.getPackageCoins())
    }.flowOn(Dispatchers.IO)
}
