/*
 * One related vocabulary entry; only isUsed is mutable, and it defaults to false.
 */
package com.quatarel.tellme.featureLesson.speaking.domain.model

data class RelatedVocabularyModel(
    val id: String?,
    val name: String?,
    val tooltip: TooltipModel?,
    var isUsed : Boolean = false
)
