/*
 * Holds one grammar level from JSON: its level name, purchased flag and item count, each nullable
 * and null by default.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.remote.dto

import com.google.gson.annotations.SerializedName

data class GrammarLevelDto(
    @SerializedName("level")
    val level: String? = null,
    @SerializedName("purchased")
    val purchased: Boolean? = null,
    @SerializedName("items")
    val items: Long? = null
)
