/*
 * The grammar point a writing task focuses on, with an optional tooltip from the speaking feature.
 */
package com.quatarel.tellme.featureLesson.writing.domain.model

import com.quatarel.tellme.featureLesson.speaking.domain.model.TooltipModel

data class GrammarFocusModel(
    val description: String?,
    val id: String?,
    val title: String?,
    val tooltip: TooltipModel?
)
