/*
 * Domain-side save flag that converts to SaveWordRequestDto for the data layer.
 */
package com.quatarel.tellme.featureGrammar.domain.model.word

import com.quatarel.tellme.featureGrammar.data.remote.dto.word.SaveWordRequestDto

data class SaveWordRequestModel(
    val isSave:Boolean? = null,
){
    /**
     * Copies isSave unchanged, so a null flag stays null in the DTO.
     */
    fun toSaveWordRequestDto():SaveWordRequestDto =
        SaveWordRequestDto(
            isSave = isSave
        )
}
