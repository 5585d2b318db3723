/*
 * Holds an example's text and tooltip, both nullable, and toExampleModel copies them unchanged
 * into ExampleModel, nulls included.
 */
package com.quatarel.tellme.featureGrammar.data.remote.dto

import com.quatarel.tellme.featureGrammar.domain.model.ExampleModel

data class ExampleDto(
    val text: String?,
    val tooltip: String?
) {
    fun toExampleModel(): ExampleModel {
        return ExampleModel(
            text = text,
            tooltip = tooltip
        )
    }
}
