/*
 * Implements the billing repository on top of BillingApi: coin packages, exchange options,
 * purchase verification and exchange purchases each go through the inherited call helper and come
 * back as DataState. Success results are rebuilt with their data asserted non-null, while Error
 * and Loading pass through unchanged. Coin purchases bypass the API and run through a payment
 * service from PaymentServiceFactory, whose callback is bridged into a suspend result. The only
 * state held is the api reference.
 */
package com.quatarel.tellme.featureBilling.data.repo

import android.content.Context
import com.quatarel.tellme.R
import com.quatarel.tellme.core.data.remote.dto.RewardCountDataDto
import com.quatarel.tellme.core.data.util.DataConstant.ERROR_CODE_UNKNOWN
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.data.util.ResponseHandler
import com.quatarel.tellme.featureBilling.data.remote.BillingApi
import com.quatarel.tellme.featureBilling.data.remote.ExchangeRequestBody
import com.quatarel.tellme.featureBilling.data.remote.dto.ExchangeDto
import com.quatarel.tellme.featureBilling.data.util.PaymentServiceFactory
import com.quatarel.tellme.featureBilling.domain.model.PackagesItemModel
import com.quatarel.tellme.featureBilling.domain.model.PurchasePackageCoinItemModel
import com.quatarel.tellme.featureBilling.domain.repo.BillingRepo
import com.google.gson.JsonObject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class BillingRepoImpl(
    private val api:BillingApi
):ResponseHandler(),BillingRepo {
    /**
     * A Success carrying null data throws NullPointerException at the !! instead of being returned
     * as Success, so callers can rely on a non-null list.
     */
    override suspend fun getPackageCoins(): DataState<List<PackagesItemModel>> {
        return when(val apiRes = call { api.getCoinPackages() }){
            is DataState.Error -> apiRes
            is DataState.Loading -> apiRes
            is DataState.Success -> DataState.Success(apiRes.data!!)
        }
    }

    override suspend fun purchasePackageCoin(
        id:String,
        context: Context
    ): DataState<PurchasePackageCoinItemModel> {


            // The coroutine stays suspended until the payment callback runs. Resuming twice would
            // throw IllegalStateException, and if the callback never fires, the caller never
            // returns.
            return  suspendCoroutine { continuation ->
            val paymentService = PaymentServiceFactory.createPaymentService()

                // Resumes with the purchase when the payment service reports success, and with an
                // error when the payment fails or is not paid
                paymentService.processPayment(context, id) { transactionState, transaction ->
                    if (transactionState) {
                        // The true flag marks a completed purchase, and the transaction is handed
                        // on for later verification.
                        continuation.resume(DataState.Success(
                            PurchasePackageCoinItemModel(true,transaction))
                        )
                    } else {
                        // The message is read from the passed context when the callback runs, so
                        // that context must still be usable then.
                        continuation.resume(DataState.Error(ERROR_CODE_UNKNOWN, context.getString(R.string.common_error_message_something_went_wrong)))
                    }

                }
        }
    }

    /**
     * Follows the same pass-through pattern as getPackageCoins, with the request body sent as
     * given.
     */
    override suspend fun verifyPurchase(body: JsonObject): DataState<RewardCountDataDto> {
        return when(val apiRes = call { api.verifyPurchase(body) }){
            is DataState.Error -> apiRes
            is DataState.Loading -> apiRes
            is DataState.Success -> DataState.Success(apiRes.data!!)
        }
    }

    override suspend fun getExchange(): DataState<List<ExchangeDto>> {
        return when(val apiRes = call { api.getExchange() }){
            is DataState.Error -> apiRes
            is DataState.Loading -> apiRes
            is DataState.Success -> DataState.Success(apiRes.data!!)
        }
    }

    override suspend fun purchaseExchange(body: ExchangeRequestBody): DataState<RewardCountDataDto> {
        return when(val apiRes = call { api.purchaseExchange(body) }){
            is DataState.Error -> apiRes
            is DataState.Loading -> apiRes
            is DataState.Success -> DataState.Success(apiRes.data!!)
        }
    }

}
