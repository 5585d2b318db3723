/*
 * Decides whether a step button counts as evaluated by reading a flag chosen by the step type,
 * with false whenever the step, its section or the flag is null.
 */
package com.quatarel.tellme.featureSeason.presentation.season.components

import com.quatarel.tellme.featureSeason.domain.model.GetSeasonForUserDataModel
import com.quatarel.tellme.featureSeason.domain.model.StepsSummaryModel

internal class ButtonEvaluatedCheck(
    private val model: StepsSummaryModel,
    private val season: GetSeasonForUserDataModel
) : () -> Boolean {

    override fun invoke(): Boolean {
        // Exam types read their own sections, vocab and grammar read the season instead of the
        // step, and any other type falls back to modelData.
        return when (model.data?.type) {
            "seasonReviewExam" -> {
                model.data.seasonReviewExam?.evaluated ?: false
            }

            "seasonFifthExam" -> {
                model.data.fifthSeasonExam?.evaluated ?: false
            }

            "vocab" -> {
                season.words?.evaluated ?: false
            }

            "grammar" -> {
                season.grammar?.evaluated ?: false
            }

            else -> {
                model.modelData?.evaluated ?: false
            }
        }
    }
}
