/*
 * Holds an optional list of word DTOs and maps it to the domain vocab model, converting each word
 * with toWord.
 */
package com.quatarel.tellme.featureGrammar.data.remote.dto.list.vocab

import com.quatarel.tellme.featureGlossary.data.datasource.remote.dto.WordDto
import com.quatarel.tellme.featureGlossary.data.datasource.remote.dto.toWord
import com.quatarel.tellme.featureGrammar.domain.model.list.vocab.VocabSeasonDataModel

data class VocabSeasonDataDto(
    val words:List<WordDto>? = null
){
    fun toVocabSeasonDataModel() :VocabSeasonDataModel{
        // A null words list stays null in the model instead of becoming empty.
        return VocabSeasonDataModel(
            words = words?.map {
                it.toWord()
            }
        )
    }
}
