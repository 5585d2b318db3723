/*
 * Vocabulary item from the speaking detail response; conversion copies id and name and converts
 * the tooltip only when present.
 */
package com.quatarel.tellme.featureLesson.speaking.data.remote.dto

import com.quatarel.tellme.featureLesson.speaking.domain.model.RelatedVocabularyModel

data class RelatedVocabularyDto(
    val id: String?,
    val name: String?,
    val tooltip: TooltipDto?,
){
    fun toRelatedVocabularyModel()=RelatedVocabularyModel(id, name, tooltip?.toToolTipModel())
}
