/*
 * Parses one season entry from the season list response and turns it into the domain model by
 * calling each nested DTO's own mapper. Every nested object and list is optional, so an absent
 * JSON key becomes null in the model instead of causing a failure.
 */
package com.quatarel.tellme.featureSeason.data.remote.dto

import com.quatarel.tellme.featureSeason.domain.model.ExamDetailsModel
import com.quatarel.tellme.featureSeason.domain.model.GetSeasonForUserDataModel
import com.quatarel.tellme.featureSeason.domain.model.GrammarContainerModel
import com.quatarel.tellme.featureSeason.domain.model.WordsContainerModel
import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps the snake_case JSON keys, and fields without it rely on the JSON key
 * matching the property name.
 */
data class GetSeasonForUserDataDto(
    @SerializedName("fifth_season_review_exam")
    val fifthSeasonReviewExam: ExamDetailsDto? = null,
    val grammar: GrammarContainerDto?,
    val words: WordsContainerDto? = null,
    @SerializedName("season_id")
    val seasonId: Int?,
    @SerializedName("season_review_exam")
    val seasonReviewExam: ExamDetailsDto? = null,
    @SerializedName("steps_summary")
    val stepsSummary: List<StepsSummaryDto>?,
){
    /**
     * Each nested conversion runs only when its DTO is present, and the offset fields are not
     * passed here at all.
     */
    fun toGetSeasonForUserDataModel(): GetSeasonForUserDataModel{
        val grammarModel: GrammarContainerModel? = grammar?.toGrammarContainerModel()
        val wordsModel: WordsContainerModel? = words?.toWordsContainerModel()
        val fifthExamModel: ExamDetailsModel? = fifthSeasonReviewExam?.toSeasonReviewExamModel()
        val seasonExamModel: ExamDetailsModel? = seasonReviewExam?.toSeasonReviewExamModel()
        return GetSeasonForUserDataModel(
            seasonId = seasonId,
            stepsSummary = stepsSummary?.map { it.toStepsSummaryModel() },
            grammar = grammarModel,
            words = wordsModel,
            fifthSeasonReviewExam = fifthExamModel,
            seasonReviewExam = seasonExamModel
        )
    }
}
