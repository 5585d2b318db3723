/*
 * Carries an assessment outcome as plain integer fields: a level per skill, an overall level, a
 * user count for that level and learned-word counts.
 */
package com.quatarel.tellme.featureAssessment.domain.model

import kotlinx.serialization.Serializable

/**
 * The kotlinx.serialization plugin generates a serializer for this class, so instances can be
 * encoded and decoded.
 */
@Serializable
data class AssessmentResult(
    val listeningLevel: Int,
    val speakingLevel: Int,
    val readingLevel: Int,
    val writingLevel: Int,
    val grammarLevel: Int,
    val vocabLevel: Int,
    val overallLevel: Int,
    val usersInLevel: Int,
    val getLearnedWordLevel: Int,
    val wordCountLearned: Int,
    val allWordInLevel: Int,
    val learnedWordCountInLevel: Int,
)
