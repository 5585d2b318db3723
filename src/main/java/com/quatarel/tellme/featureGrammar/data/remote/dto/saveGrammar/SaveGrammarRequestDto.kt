/*
 * Request body with a nullable save flag, which Gson serializes under the key is_save.
 */
package com.quatarel.tellme.featureGrammar.data.remote.dto.saveGrammar

import com.google.gson.annotations.SerializedName

data class SaveGrammarRequestDto(
    @SerializedName("is_save") val isSave:Boolean? = null
)
