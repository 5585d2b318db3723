/*
 * Vocabulary tooltip text, with a body and an example, both nullable.
 */
package com.quatarel.tellme.featureLesson.speaking.domain.model

data class TooltipModel(
    val body: String?,
    val example: String?
)
