/*
 * Converts between the season domain model and its Room row, serializing each nested object to a
 * JSON string with Gson on the way in and parsing those strings back with matching type tokens on
 * the way out. The two offset fields are copied as plain columns in both directions, so a round
 * trip keeps them alongside the nested data.
 */
package com.quatarel.tellme.featureSeason.data.local.mapper

import com.quatarel.tellme.featureSeason.data.local.entity.SeasonEntity
import com.quatarel.tellme.featureSeason.domain.model.ExamDetailsModel
import com.quatarel.tellme.featureSeason.domain.model.GetSeasonForUserDataModel
import com.quatarel.tellme.featureSeason.domain.model.GrammarContainerModel
import com.quatarel.tellme.featureSeason.domain.model.StepsSummaryModel
import com.quatarel.tellme.featureSeason.domain.model.WordsContainerModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * One shared Gson instance serves both directions, so the write and read sides use the same naming
 * and null rules.
 */
private val gson = Gson()

// Extension function to convert Domain Model to Room Entity
fun GetSeasonForUserDataModel.toEntity(): SeasonEntity {
    // seasonId is required as the row key; a model without one throws here instead of producing a
    // row.
    return SeasonEntity(
        seasonId = this.seasonId
            ?: throw IllegalArgumentException("seasonId cannot be null for entity"),
        fifthSeasonExam = gson.toJson(this.fifthSeasonReviewExam),
        fifthOffset = this.fifthOffset,
        seasonReviewOffset = this.seasonReviewOffset,
        grammarRulesJson = gson.toJson(this.grammar),
        seasonReviewExam = gson.toJson(this.seasonReviewExam),
        stepsSummaryJson = gson.toJson(this.stepsSummary),
        wordsJson = gson.toJson(this.words)
    )
}

// Extension function to convert Room Entity to Domain Model
fun SeasonEntity.toDomainModel(): GetSeasonForUserDataModel {
    // TypeToken subclasses record the full generic type at runtime, so Gson can rebuild element
    // types such as List<StepsSummaryModel> instead of untyped maps.
    val grammarRulesType = object : TypeToken<GrammarContainerModel?>() {}.type
    val stepsSummaryType = object : TypeToken<List<StepsSummaryModel>?>() {}.type
    val wordsType = object : TypeToken<WordsContainerModel?>() {}.type
    val fithExamType = object : TypeToken<ExamDetailsModel?>() {}.type
    val seasonExamType = object : TypeToken<ExamDetailsModel?>() {}.type

    // Offsets are copied straight from their columns, while every other nested field is parsed
    // from its JSON string.
    return GetSeasonForUserDataModel(
        seasonId = this.seasonId,
        stepsSummary = gson.fromJson<List<StepsSummaryModel>?>(this.stepsSummaryJson, stepsSummaryType),
        words = gson.fromJson<WordsContainerModel?>(this.wordsJson, wordsType),
        grammar = gson.fromJson<GrammarContainerModel?>(this.grammarRulesJson, grammarRulesType),
        fifthSeasonReviewExam = gson.fromJson<ExamDetailsModel?>(this.fifthSeasonExam, fithExamType),
        seasonReviewExam = gson.fromJson<ExamDetailsModel?>(this.seasonReviewExam, seasonExamType),
        fifthOffset = this.fifthOffset,
        seasonReviewOffset = this.seasonReviewOffset
    )
}
