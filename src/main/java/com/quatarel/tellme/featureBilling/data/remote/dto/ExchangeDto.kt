/*
 * Gson model of one entry in the getExchange list, mapping snake_case JSON keys such as
 * from_amount onto camelCase properties.
 */
package com.quatarel.tellme.featureBilling.data.remote.dto

import com.google.gson.annotations.SerializedName

data class ExchangeDto(
    @SerializedName("id") val id: Int,
    @SerializedName("from_currency") val fromCurrency: String,
    @SerializedName("from_amount") val fromAmount: Int,
    @SerializedName("to_currency") val toCurrency: String,
    @SerializedName("to_amount") val toAmount: Int,
)
