/*
 * Wraps a step summary's data, its lesson model data and a type string, and maps all three into a
 * StepsSummaryModel.
 */
package com.quatarel.tellme.featureSeason.data.remote.dto

import com.quatarel.tellme.featureSeason.domain.model.StepsSummaryModel
import com.google.gson.annotations.SerializedName

data class StepsSummaryDto(
    val data: StepSummaryDataDto?,
    @SerializedName("model_data")
    val modelData: ModelDataDto?,
    val type: String?
) {
    /**
     * A missing section becomes null in the model rather than an error.
     */
    fun toStepsSummaryModel(): StepsSummaryModel {
        return StepsSummaryModel(
            data = data?.toStepSummaryDataModel(),
            modelData = modelData?.toModelDataModel(),
            type = type
        )
    }
}
