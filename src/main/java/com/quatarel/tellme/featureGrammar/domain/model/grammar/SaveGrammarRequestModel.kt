/*
 * Domain request carrying a nullable save flag, convertible into the remote save-grammar DTO.
 */
package com.quatarel.tellme.featureGrammar.domain.model.grammar

import com.quatarel.tellme.featureGrammar.data.remote.dto.saveGrammar.SaveGrammarRequestDto

data class SaveGrammarRequestModel(
    val isSave: Boolean? = null
) {
    /**
     * Copies isSave unchanged, so a null flag stays null in the DTO.
     */
    fun toSaveGrammarRequestDto(): SaveGrammarRequestDto {
        return SaveGrammarRequestDto(
            isSave = isSave
        )
    }
}
