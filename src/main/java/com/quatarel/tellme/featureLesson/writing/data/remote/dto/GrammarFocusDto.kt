/*
 * Carries a grammar-focus block from the lesson detail JSON and copies it field by field into the
 * domain model.
 */
package com.quatarel.tellme.featureLesson.writing.data.remote.dto

import com.quatarel.tellme.featureLesson.speaking.domain.model.TooltipModel
import com.quatarel.tellme.featureLesson.writing.domain.model.GrammarFocusModel

data class GrammarFocusDto(
    val description: String?,
    val id: String?,
    val title: String?,
    val tooltip: TooltipModel?
) {
    /**
     * Tooltip passes through as is, since this DTO already holds the domain type.
     */
    fun toGrammarFocusModel(): GrammarFocusModel {
        return GrammarFocusModel(
            description = description,
            id = id,
            title = title,
            tooltip = tooltip
        )
    }
}
