/*
 * Optional step summary, model data and type string; every field defaults to null.
 */
package com.quatarel.tellme.featureSeason.domain.model

data class StepsSummaryModel(
    val data: StepSummaryDataModel? = null,
    val modelData: ModelDataModel? = null,
    val type: String? = null
)
