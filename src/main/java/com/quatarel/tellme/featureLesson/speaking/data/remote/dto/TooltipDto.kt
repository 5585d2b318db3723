/*
 * Carries a tooltip's body and example text from the API into the domain TooltipModel, copied
 * unchanged, nulls included.
 */
package com.quatarel.tellme.featureLesson.speaking.data.remote.dto

import com.quatarel.tellme.featureLesson.speaking.domain.model.TooltipModel

data class TooltipDto(
    val body: String?,
    val example: String?
) {
    fun toToolTipModel(): TooltipModel {
        return TooltipModel(body = body, example = example)
    }
}
