/*
 * Gson reads one grammar item from JSON into GrammarDto. Every field except id may be missing and
 * defaults to null, and the JSON key "name" fills title.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.remote.dto

import com.google.gson.annotations.SerializedName

data class GrammarDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("level")
    val level: Int? = null,
    @SerializedName("slides")
    val slides: List<SlideDto>? = null,
    @SerializedName("name")
    val title: String? = null,
    @SerializedName("is_saved")
    val isSaved: Boolean? = null,

)
