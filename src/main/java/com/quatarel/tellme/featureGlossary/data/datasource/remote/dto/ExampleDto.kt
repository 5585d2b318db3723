/*
 * Holds an example text and an optional tooltip, mapped by Gson. Either field may be missing from
 * the response and then stays null.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.remote.dto

import com.google.gson.annotations.SerializedName

data class ExampleDto(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("tooltip")
    val tooltip: String? = null
)
