/*
 * Gson mapping of a response that carries a single detail string.
 */
package com.quatarel.tellme.featureBilling.data.remote.dto

import com.google.gson.annotations.SerializedName

data class DeleteAccountResultDto(
    @SerializedName("detail") val detail: String,
)
