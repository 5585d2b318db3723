/*
 * Bundles a season's step summaries, word and grammar containers, two exam details, two offsets
 * and gamification items, all nullable.
 */
package com.quatarel.tellme.featureSeason.domain.model

import com.quatarel.tellme.core.domain.model.gamificationModal.GamificationItemModel

/**
 * Only the two exam fields are var, so they can be reassigned after construction.
 */
data class GetSeasonForUserDataModel(
        val seasonId: Int?,
        val stepsSummary: List<StepsSummaryModel>?,
        val words: WordsContainerModel?,
        val grammar: GrammarContainerModel?,
        var fifthSeasonReviewExam: ExamDetailsModel? = null,
        var seasonReviewExam: ExamDetailsModel? = null,
        val fifthOffset: Int? = null,
        val seasonReviewOffset: Int? = null,
        val gamification: List<GamificationItemModel>? = null
)
