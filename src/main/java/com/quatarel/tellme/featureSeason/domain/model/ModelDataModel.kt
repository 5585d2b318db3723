/*
 * Groups lesson, subject, pricing and question data with every field nullable; evaluated and
 * hasPurchased are var, so changing them changes equals and hashCode.
 */
package com.quatarel.tellme.featureSeason.domain.model

data class ModelDataModel(
    var evaluated: Boolean?,
    val gamificationReward: GamificationRewardModel?,
    val grammarRule: GrammarRuleModel?,
    var hasPurchased: Boolean?,
    val lessonId: Int?,
    val questions: List<QuestionModel>?,
    val quizPrice: Int?,
    val quizType: Int?,
    val subjectId: Int?,
    val subjectTitle: String?,
    val wordCount: Int?,
)
