/*
 * Gson request body for purchaseExchange, serialized with the keys exchange_id and count.
 */
package com.quatarel.tellme.featureBilling.data.remote

import com.google.gson.annotations.SerializedName

data class ExchangeRequestBody(
    @SerializedName("exchange_id") val exchangeId: Int,
    @SerializedName("count") val count: Int,
)
