/*
 * Navigation effects for the season screen form a sealed hierarchy on BaseEffect, so a consumer's
 * when over them can be exhaustive. Data objects carry nothing, while data classes carry the ids
 * and flags their destination receives.
 */
package com.quatarel.tellme.featureSeason.presentation.season

import com.quatarel.tellme.core.presentation.base.BaseEffect
import com.quatarel.tellme.core.presentation.util.helper.DetailType
import com.quatarel.tellme.featureGamification.presentation.gamification.utils.SeasonExamType

sealed class SeasonEffect : BaseEffect() {
    data object NavBack : SeasonEffect()
    data object NavBadgesClick : SeasonEffect()
    data class NavigateToGrammarScreenClick(val seasonId: Int, val type: DetailType, val evaluated: Boolean) : SeasonEffect()
    data class NavigateToListeningScreen(val id: Int) : SeasonEffect()
    data class NavigateToQuizScreen(val questionIds: List<Int>, val quizType: Int) : SeasonEffect()
    data class NavigateToSpeakingScreenClick(val id: Int): SeasonEffect()
    data class NavigateToWritingScreen(val id: Int): SeasonEffect()
    /**
     * Exam navigation needs both the season and exam ids, plus evaluation and purchase flags and
     * the exam type.
     */
    data class NavigateToExamScreen(
        val seasonId: Int,
        val examId: Int,
        val evaluated: Boolean,
        val hasPurchased: Boolean,
        val seasonExamType: SeasonExamType
    ) : SeasonEffect()
}
