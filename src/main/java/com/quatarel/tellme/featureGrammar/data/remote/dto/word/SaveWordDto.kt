/*
 * Wraps the integer data value returned when saving a word and copies it unchanged into
 * SaveWordModel.
 */
package com.quatarel.tellme.featureGrammar.data.remote.dto.word

import com.quatarel.tellme.featureGrammar.domain.model.word.SaveWordModel

data class SaveWordDto(
    val data: Int
) {
    fun toSaveWordModel() :SaveWordModel{
        return SaveWordModel(
            data = data
        )
    }
}
