/*
 * Reports whether the step behind a button has been purchased by picking a flag according to the
 * step type, with false whenever the section or the flag is null.
 */
package com.quatarel.tellme.featureSeason.presentation.season.components

import com.quatarel.tellme.featureSeason.domain.model.StepsSummaryModel

internal class ButtonPurchasedCheck(
    private val model: StepsSummaryModel
) : () -> Boolean {

    override fun invoke(): Boolean {
        // Unlike the evaluated check, vocab and grammar read modelData here, just as the fallback
        // does, so only the two exam types look elsewhere.
        return when (model.data?.type) {
            "seasonReviewExam" -> {
                model.data.seasonReviewExam?.hasPurchased ?: false
            }

            "seasonFifthExam" -> {
                model.data.fifthSeasonExam?.hasPurchased ?: false
            }

            "vocab" -> {
                model.modelData?.hasPurchased ?: false
            }

            "grammar" -> {
                model.modelData?.hasPurchased ?: false
            }

            else -> {
                model.modelData?.hasPurchased ?: false
            }
        }
    }
}
