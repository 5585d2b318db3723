/*
 * Request body for saving a word, with a nullable flag that Gson serializes as is_save.
 */
package com.quatarel.tellme.featureGrammar.data.remote.dto.word

import com.google.gson.annotations.SerializedName

data class SaveWordRequestDto(
    @SerializedName("is_save") val isSave:Boolean ? = null
)
