/*
 * Every field defaults, so a no-argument instance is valid; onEvent defaults to a no-op callback.
 */
package com.quatarel.tellme.featureSeason.domain.model

/**
 * onEvent is marked transient for JVM serialization but still counts in equals, so distinct
 * lambdas make otherwise equal instances unequal.
 */
data class StepSummaryDataModel(
    val awarded: Boolean? = null,
    val type: String? = null,
    val lessonType: String? = null,
    val perGrammarQuestion: Any? = null,
    val perWordQuestion: Int? = null,
    val quizType: Int? = null,
    val seasonReviewExam: ExamDetailsModel? = null,
    val fifthSeasonExam: ExamDetailsModel? = null,
    val vocab: Int? = null,
    val grammar: Int? = null,
    val wordRelatedNumber: Int? = null,
    @Transient val onEvent: (StepsSummaryModel) -> Unit = {},
    val xOffset: Int = 100,
    val image: Int? = null,
    var specialImage: Int? = null,
)
