/*
 * The domain-layer details of one writing task, reusing the subject, vocabulary and mission models
 * from the speaking feature.
 */
package com.quatarel.tellme.featureLesson.writing.domain.model

import com.quatarel.tellme.featureLesson.speaking.domain.model.RelatedVocabularyModel
import com.quatarel.tellme.featureLesson.speaking.domain.model.Subject
import com.quatarel.tellme.featureLesson.speaking.domain.model.UserMissionModel

/**
 * Every field is nullable, so callers must handle any missing part; minWordCount is a String, not
 * a number.
 */
data class GetDetailWritingModel(
    val awarded: Boolean?,
    val grammarFocus: GrammarFocusModel?,
    val id: String?,
    val minWordCount: String?,
    val season: String?,
    val subject: Subject?,
    val type: String?,
    val relatedGrammar: List<RelatedVocabularyModel>?,
    val userMission: UserMissionModel?
)
