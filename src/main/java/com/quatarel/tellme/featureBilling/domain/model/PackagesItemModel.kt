/*
 * Describes one coin package parsed with Gson. The keys name, coin_amount and base_price fill
 * title, amount and price, and imageRes is matched by its own name.
 */
package com.quatarel.tellme.featureBilling.domain.model

import com.google.gson.annotations.SerializedName

data class PackagesItemModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val title: String,
    @SerializedName("coin_amount")
    val amount: Int,
    @SerializedName("base_price")
    val price: String,
    val imageRes: Int,
    @SerializedName("description")
    val description: String =""
)
